package com.ibm.health.ui.util

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The calendar date of the date-time in its own zone. */
val ZonedDateTime.date: LocalDate
    get() = toLocalDate()

/** The wall-clock time of the date-time in its own zone. */
val ZonedDateTime.time: LocalTime
    get() = toLocalTime()

fun ZonedDateTime.toTimeMillis(): Long = toInstant().toEpochMilli()

/**
 * Converts a ZonedDateTime to a string formatted as "MMMM yyyy"
 */
fun ZonedDateTime.toMonthYearDate(): String = format(
    DateTimeFormatter.ofPattern("MMMM yyyy")
        .withLocale(defaultLocale)
)
