package com.ibm.health.contract.login

/**
 * This interface provides callbacks for the re-authentication process.
 */
interface ReAuthenticationProcessCallback {

    /**
     * Checked when the re-auth task is run, returning true causes the API to show a re-auth screen
     *
     * @param isForceReAuth indicates if the re-authentication is forced.
     */
    fun shouldShowReAuthScreen(isForceReAuth: Boolean): Boolean
}
