package com.ibm.health.common.datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

// Format year and month in its "long" presentation like "MMMM YYYY".
@Throws(ParseException::class)
fun FlexibleDateTime.YearMonth.formatYearMonthLong(): String? {
    // Parses the ISO string into a Date and formats it again. Both formatters use the default
    // locale and time zone, so the month does not shift.
    val parsedYearMonth = SimpleDateFormat(PATTERN_YEAR_MONTH, Locale.getDefault()).parse(formatIso())
    return parsedYearMonth?.let {
        SimpleDateFormat(PATTERN_YEAR_MONTH_LONG, Locale.getDefault()).format(parsedYearMonth)
    }
}

// Format date in its "standard, long" presentation like "DD. MMMM YYYY".
@Throws(ParseException::class)
fun FlexibleDateTime.LocalDate.formatDateLong(): String? {
    // Same round trip as above. A malformed ISO string throws ParseException.
    val parsedDate = SimpleDateFormat(PATTERN_DATE, Locale.getDefault()).parse(formatIso())
    return parsedDate?.let {
        SimpleDateFormat(PATTERN_DATE_LONG, Locale.getDefault()).format(parsedDate)
    }
}
