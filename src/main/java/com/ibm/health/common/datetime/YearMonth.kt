/*
 * Represents a calendar month without a day, ordered by year and then month, and written in ISO
 * form by joining year and month number with a hyphen. parse first tries localDateRegex and
 * accepts a date only when its day is 0. Otherwise it requires yearMonthRegex to match.
 */
package com.ibm.health.common.datetime

import com.ibm.health.common.utils.format
import kotlinx.datetime.Month
import kotlinx.datetime.number
import kotlinx.serialization.Serializable

/**
 * Date with only year and month.
 */
@Serializable(with = YearMonthIso8601Serializer::class)
data class YearMonth(val year: Int, val month: Month) : BaseDate, Comparable<YearMonth> {

    override fun format(formatter: DateFormatter): String = formatter.format(FlexibleDateTime.YearMonth(this))

    override fun formatIso(): String = year.format(4) + "-" + month.number.format(2)

    /**
     * The month is compared only when the years tie. Month is an enum, so months order from
     * January to December.
     */
    override fun compareTo(other: YearMonth): Int = when (val y = year.compareTo(other.year)) {
        0 -> month.compareTo(other.month)
        else -> y
    }

    override fun equals(other: Any?) = this === other || other is YearMonth && compareTo(other) == 0

    override fun hashCode(): Int = (year.hashCode() xor month.number.hashCode() xor 0x35)

    companion object {
        fun parse(isoString: String): YearMonth {
            localDateRegex.matchEntire(isoString)?.let {
                val (y, m, d) = it.destructured.toList().map(String::toInt)
                // For example, "2020-05-00" gives 2020 May. A nonzero day or a month of 0 falls
                // through to the year-month pattern.
                if (d == 0 && m > 0) return YearMonth(y, Month(m))
            }
            // If neither pattern matches, requireNotNull throws IllegalArgumentException.
            val (y, m) = requireNotNull(yearMonthRegex.matchEntire(isoString)).destructured
            return YearMonth(y.toInt(), Month(m.toInt()))
        }
    }
}
