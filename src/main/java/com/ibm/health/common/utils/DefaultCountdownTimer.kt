/*
 * Runs a one-shot countdown toward a deadline. It publishes the whole seconds left and the
 * deadline as state flows, and emits on a shared flow when time runs out. start takes its deadline
 * from the injected clock, then suspends in countDown until the countdown ends. A later start or
 * cancel stops the running countdown through the job kept in deferred, and both state values are
 * null whenever no countdown is active.
 */
package com.ibm.health.common.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Default implementation of a [CountdownTimer].
 */
internal class DefaultCountdownTimer(private val clock: Clock): CountdownTimer {
    private val _finished = MutableSharedFlow<Unit>()
    override val finished: SharedFlow<Unit> = _finished.asSharedFlow()

    private val _remainingSeconds = MutableStateFlow<Long?>(null)
    override val remainingSeconds: StateFlow<Long?> = _remainingSeconds

    private val _timeoutAt = MutableStateFlow<Instant?>(null)
    override val timeoutAt: StateFlow<Instant?> = _timeoutAt

    /**
     * Starts as a plain Job so that cancel before any start has something to act on.
     */
    private var deferred: Job = Job()

    /**
     * See [CountdownTimer.start]
     */
    override suspend fun start(instant: Instant) {
        // The difference is rounded up, so a deadline 1500 ms away gives 2 seconds. A past instant
        // gives zero or less, which finishes on the first loop pass.
        start(ceil((instant.toEpochMilliseconds() - clock.now().toEpochMilliseconds()).toDouble() / 1000).toLong())
    }

    /**
     * See [CountdownTimer.start]
     */
    override suspend fun start(seconds: Long) {
        deferred.cancel() // Cancel a previous countdown op, if not already cancelled.
        _remainingSeconds.value = seconds
        _timeoutAt.value = calculateTimeout(seconds)
        countDown()
    }

    /**
     * See [CountdownTimer.cancel]
     */
    override fun cancel() {
        deferred.cancel()
        _remainingSeconds.value = null
        _timeoutAt.value = null
    }

    /**
     * Using the local values, constructs and runs a countdown operation.
     */
    private suspend fun countDown() {
        try {
            coroutineScope {
                // Counts down each second, and emits an event once complete
                deferred = async {
                    while (_remainingSeconds.value != null) {
                        val millis = (_timeoutAt.value?.toEpochMilliseconds() ?: 0) - clock.now().toEpochMilliseconds()
                        // Rounds to the nearest second, so 2400 ms left shows 2.
                        _remainingSeconds.value = max(0, round(millis / 1000.0).toLong())
                        when {
                            millis <= 0 -> {
                                _remainingSeconds.value = null
                                _finished.emit(Unit)
                                break
                            }
                            else -> {
                                // Sleeps until the next whole-second boundary: with 2400 ms left
                                // it waits 400 ms, leaving exactly 2000. An exact multiple waits a
                                // full second.
                                val delay = millis % 1000
                                delay(if (delay == 0L) 1000 else delay)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Reached when the calling coroutine is cancelled or the loop throws. Both values
            // reset so observers see no countdown, then the exception propagates.
            _remainingSeconds.value = null
            _timeoutAt.value = null
            throw e
        }
    }

    /**
     * Returns the [Instant] at which the countdown times out.
     */
    private fun calculateTimeout(delta: Long): Instant {
        return clock.now() + delta.toDuration(DurationUnit.SECONDS)
    }
}
