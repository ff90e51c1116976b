package com.ibm.ega.capacitor.consent

/**
 * A listener for the result of a consent token request.
 */
interface CapacitorConsentTokenListener {
  /**
   * Called when a token was received.
   *
   * @param [token] The String representation of the token.
   */
  fun onTokenReceived(token: String?)

  /**
   * Called when an error occurred while obtaining a token.
   *
   * @param [message] The error message from the obtainment of the token.
   */
  fun onError(message: String?)
}
