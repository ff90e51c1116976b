/*
 * Parses dash-separated dates with year, year-month or full-date precision and rewrites them as
 * eight-digit strings in which 00 stands for a missing month or day, the form
 * MedicationplanUtils.getDate reads. transformToV24DateString calls getDate, then reformats the
 * parsed Date according to the pattern getDate reported.
 */
package com.ibm.ega.medicationplanxml.legacy.parser

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utility class which contains common helper methods for MP23
 */
object MedicationplanV23Utils {
    // date formats for displaying dates with different precision's
    const val DATE_FORMAT_Y = "yyyy"
    /**
     * These patterns are matched against input like "2014-10". Single-digit months and days, which
     * the regex allows, also parse.
     */
    const val DATE_FORMAT_YM = "yyyy-MM"
    const val DATE_FORMAT_YMD = "yyyy-MM-dd"

    /**
     * Converts a Date in String to Date-Object
     * - 2014 => DateFormat_Y
     * - 2014-10 => DateFormat_YM
     * - 2014-10-20 => DateFormat_YMD
     * - else null
     * @param date
     * @return parsed date and its format yyyy, yyyy-MM, yyyy-MM-dd, or nulls
     */
    fun getDate(date: String?): Pair<Date?, String?> {
        var pattern: String? = null
        var parseDate: Date? = null
        if (date != null && date.isNotEmpty()) {

            if (date.matches(Regex("^([12]\\d\\d\\d)(-(0?[1-9]|1[012])(-(0?[1-9]|[12][0-9]|3[01]))?)?$"))) {
                // Patterns are tried from most to least precise because parse reads only a prefix
                // of the text, so trying "yyyy" first would turn "2014-10-20" into a bare year.
                // Input "2014" fails the two longer patterns, logging two warnings, before "yyyy"
                // matches.
                val patterns = arrayOf(DATE_FORMAT_YMD, DATE_FORMAT_YM, DATE_FORMAT_Y)
                for (dateFormat in patterns) {
                    val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
                    try {
                        parseDate = formatter.parse(date)
                        pattern = dateFormat
                        break
                    } catch (e: ParseException) {
                        val message = String.format(Locale.ROOT, "'%s' doesn't match '%s'", dateFormat, date)
                        MedicationPlanXMLParserLegacyLogger.w("MedicationplanUtils: $message", e)
                    }

                }
            }
        }
        // On empty, null or non-matching input both values are null.
        return Pair(parseDate, pattern)
    }

    fun transformToV24DateString(v23DateString: String): String? {
        var resultStr:String? = null
        val (date, ptn) = getDate(v23DateString)
        if (date!= null && ptn != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            resultStr = when(ptn) {
                DATE_FORMAT_Y -> String.format(Locale.ROOT,"%04d0000", calendar.get(Calendar.YEAR))
                // Calendar.MONTH counts from 0, hence the +1: "2014-3-5" becomes "20140305" and
                // "2014-10" becomes "20141000".
                DATE_FORMAT_YMD -> String.format(Locale.ROOT, "%04d%02d%02d", calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                DATE_FORMAT_YM -> String.format(Locale.ROOT, "%04d%02d00", calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1)
                else -> null
            }
        }
        return resultStr
    }


}
