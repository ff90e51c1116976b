package com.ibm.health.contract

/**
 * Implementations decide which login UI comes next. The optional reset is a no-op by default.
 */
interface LoginPreparationFlow {
    /**
     * Prepare the login, after which the app is ready to present the login UI to the user.
     *
     * The returned [LoginPreparationInfo] can be used to pass the info which UI to present.
     */
    suspend fun prepare(): LoginPreparationInfo

    /**
     * Resets the preparation flow.
     */
    suspend fun reset() {
        // default empty implementation
    }
}
