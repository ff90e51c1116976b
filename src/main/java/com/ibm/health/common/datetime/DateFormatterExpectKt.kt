/*
 * SimpleDateFormat patterns used by the year-month and long-date formatting extensions.
 */
package com.ibm.health.common.datetime

const val PATTERN_DATE = "yyyy-MM-dd"
const val PATTERN_DATE_LONG = "dd. MMMM yyyy"
const val PATTERN_YEAR_MONTH = "yyyy-MM"
const val PATTERN_YEAR_MONTH_LONG = "MMMM yyyy"
