package com.ibm.health.contract.authservice

class ReAuthHandlerWrapper(
    private val currentReAuthHandler: AppReAuthHandler
) : AppReAuthHandler {
    private var wasShown = false

    /**
     * only triggers the wrapped handler on the first call, otherwise stays silent
     */
    override suspend fun triggerReAuth() {
        if (!wasShown) {
            currentReAuthHandler.triggerReAuth()
        }
        // Reached only if the wrapped handler returns normally; if it throws, the next call runs
        // it again.
        wasShown = true
    }
}
