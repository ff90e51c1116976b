/*
 * Turns instants and clock readings into local date or date-time values in the system default time
 * zone, which is looked up again on each call.
 */
package com.ibm.health.common.datetime

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

fun Instant.toLocalDateTime(): LocalDateTime {
    return toLocalDateTime(TimeZone.currentSystemDefault())
}

fun Clock.today(): LocalDate {
    return todayIn(TimeZone.currentSystemDefault())
}

/**
 * Uses the single-argument Instant.toLocalDateTime above, so the result is in the system default
 * zone.
 */
fun Clock.localNow(): LocalDateTime = now().toLocalDateTime()

fun Clock.zonedNow(): ZonedDateTime = ZonedDateTime(localNow(), TimeZone.currentSystemDefault())
