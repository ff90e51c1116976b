/*
 * Bridges the FlexibleDateTime cases and plain date types. The toFlexibleDateTime extensions wrap
 * a value in its matching case, and the String version hands off to FlexibleDateTime.parse. The
 * reverse helpers reduce any case to a year-month, an instant or a zoned date-time by filling
 * missing parts with the start of the period.
 */
@file:JvmName("FlexibleDateTimeKt")

package com.ibm.health.common.datetime

import java.time.Month

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.number
import kotlinx.datetime.toInstant

/**
 * Matches four digits, an optional dash and two digits, so both 2024-03 and 202403 match, with
 * year and month as groups.
 */
val yearMonthRegex = "(\\d{4})-?(\\d{2})".toRegex()
/**
 * Adds a two-digit day in the same way, so 2024-03-15 and 20240315 both match; Year.parse relies
 * on it to spot a zero month and day.
 */
val localDateRegex = "(\\d{4})-?(\\d{2})-?(\\d{2})".toRegex()

fun String.toFlexibleDateTime(): FlexibleDateTime = FlexibleDateTime.parse(this)
fun Year.toFlexibleDateTime(): FlexibleDateTime.Year = FlexibleDateTime.Year(this)
fun YearMonth.toFlexibleDateTime(): FlexibleDateTime.YearMonth = FlexibleDateTime.YearMonth(this)
fun LocalDate.toFlexibleDateTime(): FlexibleDateTime.LocalDate = FlexibleDateTime.LocalDate(this)

fun ZonedDateTime.toFlexibleDateTime(): FlexibleDateTime.ZonedDateTime =
    FlexibleDateTime.ZonedDateTime(this)

/**
 * A LocalDate or zoned value keeps its own year and month, and a zoned value is read in its local
 * wall-clock time, not UTC. A bare year takes yearOnlyMonth, so Year(2021) becomes 2021-01 by
 * default.
 */
fun FlexibleDateTime.toClosestYearMonth(yearOnlyMonth: Month = Month.JANUARY) =
    FlexibleDateTime.YearMonth(
        when (this) {
            is FlexibleDateTime.LocalDate -> com.ibm.health.common.datetime.YearMonth(
                value.year,
                value.month
            )

            is FlexibleDateTime.Year -> com.ibm.health.common.datetime.YearMonth(
                value.year,
                yearOnlyMonth
            )

            is FlexibleDateTime.YearMonth -> value
            is FlexibleDateTime.ZonedDateTime -> value.toLocalDateTime()
                .let { localDate ->
                    com.ibm.health.common.datetime.YearMonth(
                        localDate.year, localDate.month
                    )
                }
        }
    )

/**
 * Partial dates map to midnight UTC on their first day, so Year(2021) gives 2021-01-01T00:00:00Z.
 * This can differ from toZonedDateTime, which uses the system zone.
 */
fun FlexibleDateTime.toClosestInstant() = when (this) {
    is FlexibleDateTime.Year -> LocalDateTime(value.year, 1, 1, 0, 0, 0).toInstant(TimeZone.UTC)
    is FlexibleDateTime.YearMonth -> LocalDateTime(
        value.year,
        value.month.number,
        1,
        0,
        0,
        0
    ).toInstant(TimeZone.UTC)

    is FlexibleDateTime.LocalDate -> value.atTime(0, 0, 0).toInstant(TimeZone.UTC)
    is FlexibleDateTime.ZonedDateTime -> value.toInstant()
}

// Partial dates start at the first moment of their period in the system time zone.
internal fun FlexibleDateTime.toZonedDateTime(): ZonedDateTime = when (this) {
    is FlexibleDateTime.Year -> ZonedDateTime(
        LocalDateTime(value.year, 1, 1, 0, 0, 0),
        TimeZone.currentSystemDefault()
    )
    is FlexibleDateTime.YearMonth -> ZonedDateTime(
        LocalDateTime(value.year, value.month.number, 1, 0, 0, 0),
        TimeZone.currentSystemDefault()
    )
    is FlexibleDateTime.LocalDate -> ZonedDateTime(
        value.atTime(0, 0, 0),
        TimeZone.currentSystemDefault()
    )
    is FlexibleDateTime.ZonedDateTime -> value
}
