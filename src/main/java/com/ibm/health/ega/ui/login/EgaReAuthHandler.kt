/*
 * Re-authenticates under the mutex handed to the LockedReAuthHandler base: lockedReAuth asks the
 * EGA module for a fresh login, and if that fails it clears the session token.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ui.util.LockedReAuthHandler
import kotlin.Lazy
import kotlinx.coroutines.sync.Mutex

class EgaReAuthHandler(
    private val reauthMutex: Mutex,
    lazySessionDelegate: Lazy<SessionDelegate>
) : LockedReAuthHandler(reauthMutex, lazySessionDelegate) {
    override suspend fun lockedReAuth() {
        val result = EgaModule.instance.triggerReLogin(true)
        if (!result) {
            sessionDelegate.sessionToken = null
        }
    }
}
