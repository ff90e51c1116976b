package com.ibm.health.contract

/**
 * Several handlers can be combined with MultiResetHandler, which calls each of them.
 */
interface ResetHandler {
    /** Resets the module. */
    suspend fun reset()
}
