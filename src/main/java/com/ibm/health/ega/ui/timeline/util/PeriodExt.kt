/*
 * Derives display strings and quarter, year and month numbers from a Period's nullable start and
 * end bounds.
 */
package com.ibm.health.ega.ui.timeline.util

import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.formatted

private const val QUARTER_1 = 1
private const val QUARTER_2 = 2
private const val QUARTER_3 = 3
private const val QUARTER_4 = 4

/**
 * Empty when quarterString is null or no quarter fits; e.g. start and end in May with string "Q"
 * gives "2. Q" followed by the start year.
 */
fun Period.toTitle(quarterString: String?): String = quarterString?.let { string ->
    when (getQuarterValue()) {
        QUARTER_1 -> "1. $string ${start?.year}"
        QUARTER_2 -> "2. $string ${start?.year}"
        QUARTER_3 -> "3. $string ${start?.year}"
        QUARTER_4 -> "4. $string ${start?.year}"
        else -> ""
    }
} ?: ""

fun Period.toTimespan() = "${start?.date?.formatted()} - ${end?.date?.formatted()}"

/**
 * Zero when a bound is missing or the months span quarters; e.g. Feb–Mar gives 1 and Mar–Apr gives
 * 0; years are not compared.
 */
fun Period.getQuarterValue(): Int =
    when {
        start == null || end == null -> 0

        start!!.monthValue >= 1 && end!!.monthValue <= 3 -> QUARTER_1

        start!!.monthValue >= 4 && end!!.monthValue <= 6 -> QUARTER_2

        start!!.monthValue >= 7 && end!!.monthValue <= 9 -> QUARTER_3

        start!!.monthValue >= 10 && end!!.monthValue <= 12 -> QUARTER_4

        else -> 0
    }

fun Period.getYearValue(): Int = when {
    start != null -> start!!.year
    end != null -> end!!.year
    else -> 0
}

/**
 * Both bounds null also passes the equality test, yielding null.
 */
fun Period.getMonthValue(): Int? = when {
    start?.month == end?.month && start?.year == end?.year -> start?.monthValue
    else -> null
}
