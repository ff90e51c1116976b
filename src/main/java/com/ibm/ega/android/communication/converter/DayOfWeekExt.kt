package com.ibm.ega.android.communication.converter

import java.time.DayOfWeek

/**
 * Returns the three-letter lowercase abbreviation of this day.
 */
fun DayOfWeek.toStringEga(): String = when (this) {
    // Must stay in step with DayOfWeekConverter.to, which parses exactly these strings.
    DayOfWeek.MONDAY -> "mon"
    DayOfWeek.TUESDAY -> "tue"
    DayOfWeek.WEDNESDAY -> "wed"
    DayOfWeek.THURSDAY -> "thu"
    DayOfWeek.FRIDAY -> "fri"
    DayOfWeek.SATURDAY -> "sat"
    DayOfWeek.SUNDAY -> "sun"
}
