package com.ibm.health.common.datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone as JavaTimeZone

/**
 * The formatters used unless [dateTimeDeps] supplies others. They use the device locale; zoned
 * values are shown in their own zone, partial dates at the start of their period.
 */
open class DefaultDateFormatters : DateFormatters {
    override val defaultFormatter: DateFormatter = PatternDateFormatter("dd.MM.yyyy HH:mm")
    override val dateFormatter: DateFormatter = PatternDateFormatter("dd.MM.yyyy")
    override val dateLongFormatter: DateFormatter = PatternDateFormatter(PATTERN_DATE_LONG)
    override val timeFormatter: DateFormatter = PatternDateFormatter("HH:mm:ss")
    override val timeLongFormatter: DateFormatter = PatternDateFormatter("HH:mm:ss.SSS")
    override val dateWithTimeLongFormatter: DateFormatter = PatternDateFormatter("dd.MM.yyyy HH:mm:ss.SSS")
    override val dateLongWithTimeLongFormatter: DateFormatter = PatternDateFormatter("$PATTERN_DATE_LONG HH:mm:ss")
    override val dateLongWithTimeShortFormatter: DateFormatter = PatternDateFormatter("$PATTERN_DATE_LONG HH:mm")
    override val yearMonthLongFormatter: DateFormatter = PatternDateFormatter(PATTERN_YEAR_MONTH_LONG)
}

/**
 * Formats with a [SimpleDateFormat] pattern.
 */
class PatternDateFormatter(private val pattern: String, private val locale: Locale? = null) : DateFormatter {
    override fun format(dateTime: FlexibleDateTime): String {
        val zoned = dateTime.toZonedDateTime()
        return SimpleDateFormat(pattern, locale ?: Locale.getDefault()).apply {
            timeZone = JavaTimeZone.getTimeZone(zoned.toJavaZonedDateTime().zone)
        }.format(Date(zoned.toInstant().toEpochMilliseconds()))
    }
}
