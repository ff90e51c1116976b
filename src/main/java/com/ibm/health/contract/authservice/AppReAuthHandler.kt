package com.ibm.health.contract.authservice

/**
 * Implementations are stacked in AuthService, and only the topmost one is used.
 */
interface AppReAuthHandler {

    /**
     * trigger a re auth for the concrete application
     * Differentiate between the tasks to be performed if re auth is happening automatically or if it is not clear if the
     * user is currently doing something (e.g. starts the flow)
     */
    suspend fun triggerReAuth()
}
