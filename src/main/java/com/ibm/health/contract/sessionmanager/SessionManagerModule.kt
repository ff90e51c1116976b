/*
 * Contract for a session whose timeout instant is observable and refreshable.
 */
package com.ibm.health.contract.sessionmanager

import java.time.Instant
import kotlinx.coroutines.flow.StateFlow

interface SessionManagerModule {
    val timeOutAt: StateFlow<Instant>
    suspend fun refreshSession()
}
