package com.ibm.ega.capacitor.consent

import com.getcapacitor.JSObject
import com.ibm.ega.capacitor.CapacitorEgaError

/**
 * An interface for a provider of a consent token and an error logger.
 */
interface CapacitorConsentTokenProvider {
  /**
   * Obtains the consent token. Listener mechanism is needed to be set up before being able to access the token.
   */
  fun requestConsentToken()

  /**
   * Sends an error to the web app, printing it in its visible console log.
   *
   * @param [error] The error which shall be printed.
   */
  fun logError(error: CapacitorEgaError)

  /**
   * Sends an event along with arbitrary data to the web app.
   *
   * @param [eventName] name of the event which shall be forwarded to the web app.
   * @param [data] arbitrary data which shall be sent to the web app.
   */
  fun sendEvent(eventName: String, data: JSObject)

  /**
   * Call this to inject a [CapacitorConsentTokenListener] before using this consent token provider.
   *
   * @param [listener] The listener to be called on events in the Capacitor plugin.
   */
  fun setConsentTokenListener(listener: CapacitorConsentTokenListener)
}
