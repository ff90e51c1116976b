package com.ibm.health.common.oidc

/**
 * Suspending, so reAuth may do network work before returning the new token.
 */
interface ReAuthHandler {
    /**
     * Performs re-authentication and returns the new session token.
     */
    suspend fun reAuth(): SessionToken?
}
