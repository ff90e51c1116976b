package com.ibm.ega.android.communication.models.mapper

import com.ibm.ega.android.communication.models.items.Period
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Compares whole days with both bounds inclusive, so a period ending today contains any time of
 * today.
 */
fun Period.contains(now: ZonedDateTime): Boolean {
    // Each value is truncated in its own zone.
    val today = now.truncatedTo(ChronoUnit.DAYS)
    val start = start?.truncatedTo(ChronoUnit.DAYS) ?: today // no start appears as indefinite period start
    val end = end?.truncatedTo(ChronoUnit.DAYS) ?: today // no end appears as indefinite period end
    return today in (start .. end)
}
