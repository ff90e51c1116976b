package com.ibm.health.ui.util

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

/** The calendar date of the date-time in its own zone. */
val ZonedDateTime.date: LocalDate
    get() = toLocalDate()

/** The wall-clock time of the date-time in its own zone. */
val ZonedDateTime.time: LocalTime
    get() = toLocalTime()

/** The calendar date in the locale's medium style, as [LocalDate.formatted]. */
fun ZonedDateTime.formatted(): String = date.formatted()

fun ZonedDateTime.toTimeMillis(): Long = toInstant().toEpochMilli()

/**
 * Converts a ZonedDateTime to a string formatted as "MMMM yyyy"
 */
fun ZonedDateTime.toMonthYearDate(): String = format(
    DateTimeFormatter.ofPattern("MMMM yyyy")
        .withLocale(defaultLocale)
)

/**
 * Returns the zoned date-time of this instant using the system's current zone
 */
fun Date.toZoneDateTime(): ZonedDateTime = toInstant().atZone(ZoneId.systemDefault())

/**
 * Get a string representation of the dateTime using the format "dd.MM.yyyy"
 */
fun ZonedDateTime.toDayMonthYearDate(): String = format(
    DateTimeFormatter.ofPattern("dd.MM.yyyy")
        .withLocale(Locale.getDefault())
)

/**
 * A null date-time is never after now.
 */
fun ZonedDateTime?.isAfterNow() = this?.isAfter(ZonedDateTime.now()) == true

/** Reads an ISO date ("2021-03-05"). */
fun String.toLocalDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)

/**
 * Reads an ISO date-time into the system's zone; a date alone (e.g. an admission date) gives the
 * start of that day.
 */
fun String.toZonedDateTime(): ZonedDateTime = try {
    ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(ZoneId.systemDefault())
} catch (e: DateTimeParseException) {
    toLocalDate().atStartOfDay(ZoneId.systemDefault())
}
