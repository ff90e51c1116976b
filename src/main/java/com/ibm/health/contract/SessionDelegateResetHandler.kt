/*
 * Resets the session by setting the delegate's session token to null.
 */
package com.ibm.health.contract

import com.ibm.health.common.oidc.SessionDelegate

open class SessionDelegateResetHandler(
    private val sessionDelegate: SessionDelegate
) : ResetHandler {
    override suspend fun reset() {
        sessionDelegate.sessionToken = null
    }
}
