/*
 * Wraps a bare year number as a comparable, serializable date. It formats through a DateFormatter
 * or as ISO text and parses from plain digits or a zero-month, zero-day date.
 */
package com.ibm.health.common.datetime

import com.ibm.health.common.utils.format
import java.text.ParseException
import kotlinx.serialization.Serializable

@Serializable(with = YearIso8601Serializer::class)
data class Year(val year: Int) : BaseDate, Comparable<Year> {
    /**
     * Wraps itself in FlexibleDateTime.Year so the formatter handles every case through one entry
     * point.
     */
    @Throws(ParseException::class)
    override fun format(formatter: DateFormatter): String =
        formatter.format(FlexibleDateTime.Year(this))

    override fun formatIso(): String = year.format(4)
    override fun compareTo(other: Year): Int = year.compareTo(other.year)

    /**
     * Equality goes through compareTo, so it always agrees with the ordering.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is Year && compareTo(other) == 0

    /**
     * Equal years give equal hashes, as equals requires.
     */
    override fun hashCode(): Int = year.hashCode() xor 0x35

    companion object {
        // A full date with month and day both zero stands for a bare year.
        fun parse(isoString: String): Year {
            // The three groups become ints: "2021-00-00" or "20210000" give Year(2021), and "2021"
            // does not match, so it falls to toInt().
            return localDateRegex.matchEntire(isoString)
                ?.destructured?.toList()?.map(String::toInt)
                ?.let { (year, month, day) ->
                    if (day == 0 && month == 0) {
                        Year(year)
                    } else {
                        // A real date such as 2021-05-01 yields null, so the elvis falls back to
                        // toInt(), which throws NumberFormatException on the dashed text.
                        null
                    }
                } ?: Year(isoString.toInt())
        }
    }
}
