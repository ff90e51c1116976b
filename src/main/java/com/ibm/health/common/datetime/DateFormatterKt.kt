package com.ibm.health.common.datetime

import com.ibm.health.common.utils.format
import java.text.ParseException
import kotlin.math.round
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.nanoseconds

@Throws(ParseException::class)
fun LocalDate.format(): String {
    return this.format(DateFormatter.default)
}

@Throws(ParseException::class)
fun LocalDate.format(formatter: DateFormatter): String {
    return formatter.format(FlexibleDateTime.LocalDate(this))
}

/**
 * The kotlinx LocalDate toString() is already ISO 8601, for example 2022-11-22.
 */
fun LocalDate.formatIso(): String {
    return this.toString()
}

@Throws(ParseException::class)
fun LocalDateTime.format(): String {
    return this.format(DateFormatter.default)
}

@Throws(ParseException::class)
fun LocalDateTime.format(formatter: DateFormatter): String {
    // Formatters here always receive the ZonedDateTime variant, never a local one.
    return formatter.format(FlexibleDateTime.ZonedDateTime(this.toZonedDateTime()))
}

/**
 * Format date time in ISO 8601 - calling formatIso(DateTimePrecision.LEAST_NECESSARY) underneath.
 */
fun LocalDateTime.formatIso(): String {
    return this.formatIso(DateTimePrecision.LEAST_NECESSARY)
}

fun LocalDateTime.formatIso(precision: DateTimePrecision): String {
    var isoDateTime = "${date.formatIso()}T${hour.format(2)}:${minute.format(2)}:${second.format(2)}"
    when (precision) {
        DateTimePrecision.LEAST_NECESSARY -> {
            // A zero fraction is left out entirely. Otherwise a nonzero digit stops the loop
            // before it reaches the seconds.
            if (nanosecond != 0) {
                // Add nanoseconds, removing trailing groups of "000"
                isoDateTime = "${isoDateTime}.${nanosecond.format(9)}"
                // For example, 580000000 ns gives .580000000, then .580000, then .580.
                while (isoDateTime.endsWith("000")) {
                    isoDateTime = isoDateTime.removeSuffix("000")
                }
            }
        }
        DateTimePrecision.SECOND -> return isoDateTime
        // MILLI and MICRO round to the nearest unit rather than truncating. A fraction that rounds up
        // to a whole second is carried: the next second is written with a zero fraction.
        DateTimePrecision.MILLI -> round(nanosecond / 1_000_000.0).toInt().let {
            if (it == 1000) return nextSecond().formatIso(precision)
            isoDateTime = "${isoDateTime}.${it.format(3)}"
        }
        DateTimePrecision.MICRO -> round(nanosecond / 1000.0).toInt().let {
            if (it == 1_000_000) return nextSecond().formatIso(precision)
            isoDateTime = "${isoDateTime}.${it.format(6)}"
        }
        DateTimePrecision.NANO -> isoDateTime = "${isoDateTime}.${nanosecond.format(9)}"
    }
    return isoDateTime
}

/**
 * The start of the second after this one, with the date carried as the calendar says.
 */
private fun LocalDateTime.nextSecond(): LocalDateTime =
    (toInstant(TimeZone.UTC) + (1_000_000_000 - nanosecond).nanoseconds).toLocalDateTime(TimeZone.UTC)
