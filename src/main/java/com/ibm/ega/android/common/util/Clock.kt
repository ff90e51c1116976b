package com.ibm.ega.android.common.util

import java.time.Instant
import java.time.ZoneId

/**
 * A [Clock] implementation for the EGa project. Differs from the [java.time.Clock] that it is possible
 * to set the clock in an instrumented test.
 */
object Clock {

    /**
     * Null means get builds a system clock for the requested zone. Once set, get returns it as is
     * and ignores the zone argument.
     */
    private var clock: java.time.Clock? = null

    /**
     * Retrieves either the system clock or a test specific clock in case it was set.
     *
     * @param zone: The zone id of the requested clock.
     *
     * @return the system or a test specific clock.
     */
    fun get(zone: ZoneId = ZoneId.systemDefault()): java.time.Clock = clock ?: java.time.Clock.system(zone)

    /**
     * Delegate a function to be executed in a test with a fixed period of time.
     *
     * @param instant: The instant the clock should be bound to.
     * @param zoneId: The zone id the clock should be set to
     * @param call: A function to be executed in a test
     */
    fun fixed(instant: Instant, zoneId: ZoneId = ZoneId.systemDefault(), call: () -> Unit) {
        clock = java.time.Clock.fixed(instant, zoneId)
        try {
            call()
        } finally {
            // Cleared in finally so an exception from call does not leave the fixed clock in place
            // for later code.
            clock = null
        }
    }
}
