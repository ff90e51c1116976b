package com.ibm.health.contract

/**
 * Only login must be implemented. initLogin runs when the screen loads, and onLoginStarted runs
 * just before login.
 */
interface LoginScreenFlow {

    /**
     * Is called when the login-screen is loaded.
     */
    suspend fun initLogin() {
        // default empty implementation
    }

    /**
     * Is called when the user clicks on the login-button. This method is supposed to invoke the login-UI.
     */
    suspend fun login()

    /**
     * Is called right before performing the [login] call.
     */
    suspend fun onLoginStarted() {
        // default empty implementation
    }
}
