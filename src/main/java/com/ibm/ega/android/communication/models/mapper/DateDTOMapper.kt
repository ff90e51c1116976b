/*
 * Converts between the date strings used in transfer objects and java.time values. Parsed
 * date-times are moved into the system default zone. Output uses the millisecond pattern with a
 * colon inserted in the offset. toZonedDateTime falls back to toLocalDate for date-only input, and
 * toLocalString chains parsing and formatting.
 */
package com.ibm.ega.android.communication.models.mapper

import com.ibm.health.common.logging.Lumber
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAccessor
import java.util.Locale
import java.util.TimeZone

private const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

/**
 * Matches a full date directly followed by T anywhere in the text; only consulted when legacy
 * parsing is requested.
 */
private val legacyDateRegex: Regex = Regex("\\d{4}-\\d{2}-\\d{2}T")

@Deprecated("Going forward use 'java.time.format.DateTimeFormatter'.")
private fun dtoDateTimeFormatter(): SimpleDateFormat {
    val format = SimpleDateFormat(DATE_TIME_PATTERN, Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format
}

fun String.toLocalTime() = LocalTime.parse(this, DateTimeFormatter.ISO_LOCAL_TIME)!!

fun String.toZonedDateTime() =
    try {
        ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
            .withZoneSameInstant(ZoneId.systemDefault())
    } catch (e: DateTimeParseException) {
        try {
            // Date-only strings (e.g. a date of birth) fail to parse as date-time, so fall back to start of day
            this.toLocalDate()?.atStartOfDay(ZoneId.systemDefault()) ?: throw e
        } catch (e1: Exception) {
            // Rethrows the original date-time parse error rather than the fallback's, both when
            // the fallback yields null and when it throws.
            throw e
        }
    }!!

fun String.toLocalString(): String {
    val zonedDateTime = this.toZonedDateTime()
    return zonedDateTime.toDtoValue()
}

fun String.toLocalDate(parseLegacy: Boolean = false): LocalDate? =
    try {
        if (parseLegacy && this.contains(legacyDateRegex)) {
            val endIndex = this.indexOf("T")
            // Keeps only the text before the first T, e.g. "2020-05-01T10:00:00Z" becomes
            // 2020-05-01. In every branch, parse failures are logged and give null instead of
            // propagating.
            LocalDate.parse(this.slice(0..endIndex - 1), DateTimeFormatter.ISO_LOCAL_DATE)!!
        } else {
            LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)!!
        }
    } catch (e: DateTimeParseException) {
        Lumber.e(e)
        null
    }

/**
 * Formats with `yyyy-MM-dd'T'HH:mm:ss.SSSZ` and inserts a colon into the offset (`+HH:mm`, `-HH:mm`).
 */
fun ZonedDateTime.toDtoValue(): String {
    // For example, "2020-05-01T10:00:00.000+0200" becomes "…000+02:00": the last five characters
    // are always the Z offset, including "+0000" for UTC.
    return DateTimeFormatter.ofPattern(DATE_TIME_PATTERN).format(this)
        .let { "${it.dropLast(5)}${it.takeLast(5).run { StringBuilder(this).insert(3, ":") }}" }
}

/**
 * Uses midnight UTC of the date, e.g. 2020-05-01 gives "2020-05-01T00:00:00.000+00:00".
 */
fun LocalDate.toDtoValue() = OffsetDateTime.of(this, LocalTime.MIDNIGHT, ZoneOffset.UTC).toZonedDateTime().toDtoValue()

fun LocalTime.toDtoValue() = this.format(DateTimeFormatter.ISO_LOCAL_TIME)!!

fun TemporalAccessor.toLocalDateString(): String {
    return DateTimeFormatter.ISO_LOCAL_DATE.format(this)
}

fun TemporalAccessor.toSymbolFreeDateString(): String {
    return DateTimeFormatter
        .ofPattern("yyyyMMdd")
        .format(this)
}
