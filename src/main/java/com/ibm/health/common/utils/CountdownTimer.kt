package com.ibm.health.common.utils

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant

/**
 * A countdown in whole seconds. [start] suspends until the countdown ends or is cancelled.
 */
interface CountdownTimer {
    /** Emits once each time a countdown reaches zero. */
    val finished: SharedFlow<Unit>
    /** Seconds left, or null while no countdown runs. */
    val remainingSeconds: StateFlow<Long?>
    /** When the running countdown ends, or null. */
    val timeoutAt: StateFlow<Instant?>

    suspend fun start(instant: Instant)
    suspend fun start(seconds: Long)
    fun cancel()
}
