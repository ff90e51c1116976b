package com.ibm.health.ui.util

import androidx.lifecycle.ProcessLifecycleOwner

import com.ibm.health.common.oidc.ReAuthHandler
import com.ibm.health.common.oidc.SessionDelegate
import com.ibm.health.common.oidc.SessionToken

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A re-authentication handler that ensures subclasses can safely ensure atomic access to [SessionToken] in a coroutine context
 */
abstract class LockedReAuthHandler(
    private val reauthMutex: Mutex,
    lazySessionDelegate: Lazy<SessionDelegate>
) : ReAuthHandler {

    /**
     * Resolved on first access, not at construction.
     */
    val sessionDelegate: SessionDelegate by lazySessionDelegate

    override suspend fun reAuth(): SessionToken? {
        // Read before taking the lock, so a token replaced by another caller while this one waited
        // compares unequal and the re-auth is skipped.
        val staleToken = sessionDelegate.sessionToken
        reauthMutex.withLock {
            /*
             * Only one caller re-authenticates at a time. The re-auth waits until the process is resumed
             * and is skipped if another caller already replaced the token while we were waiting for the lock.
             */
            ProcessLifecycleOwner.get().onceResumed {
                 if (staleToken == sessionDelegate.sessionToken)
                     lockedReAuth()
            }
        }

        /*
         * Either we finished a reAuth process ourselves or another caller did it before us.
         * In both cases a changed SessionToken can be used for a retry.
         */
        val newToken = sessionDelegate.sessionToken
        // An unchanged token, including one that lockedReAuth left as it was, yields null.
        return newToken.takeIf { newToken != staleToken } //null means "can't refresh"
    }

    abstract suspend fun lockedReAuth()
}
