package com.ibm.health.ui.util

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Returns a the zoned date-time using the system's current zone offset
 */
fun LocalDateTime.toZoneDateTime(): ZonedDateTime = atZone(ZoneId.systemDefault())

/**
 * Only the date is printed and the time part is dropped. With no withLocale, the formatter uses
 * the device's default format locale, unlike LocalDate.formatted, which uses defaultLocale.
 */
fun LocalDateTime.formatted(): String = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(this)

/**
 * Get a string representation of the dateTime using the format "dd.MM.yyyy"
 */
fun LocalDateTime.toDayMonthYearDate(): String = format(
    DateTimeFormatter.ofPattern("dd.MM.yyyy")
        .withLocale(Locale.getDefault())
)

/**
 * Get a string representation of the dateTime using the format "dd.MM.yyyy HH:mm"
 */
fun LocalDateTime.toDayMonthYearHoursDate(): String = format(
    DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        .withLocale(Locale.getDefault())
)

/**
 * Converts a LocalDateTime to a string formatted as "MMM yyyy"
 */
fun LocalDateTime.toMonthYearDateString(): String = format(
    DateTimeFormatter.ofPattern("MMM yyyy")
        .withLocale(Locale.getDefault())
)

/**
 * Get a string representation of the dateTime using the format "dd.MM.yyyy, HH:mm"
 */
fun ZonedDateTime.toDayMonthYearHoursDateWithComma(): String = format(
    DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm")
        .withLocale(Locale.getDefault())
)

@JvmName("toDayMonthYearHoursDateWithCommaOf")
fun toDayMonthYearHoursDateWithComma(dateTime: ZonedDateTime): String = dateTime.toDayMonthYearHoursDateWithComma()
