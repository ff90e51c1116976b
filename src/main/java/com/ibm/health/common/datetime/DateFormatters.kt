package com.ibm.health.common.datetime

/**
 * These formatters back the DateFormatter companion getters. To supply your own, override
 * DateTimeDependencies.formatters and assign that instance to dateTimeDeps.
 */
interface DateFormatters {

    /**
     * Format given date time with the given locale.
     */
    val defaultFormatter: DateFormatter

    /**
     * Format date only.
     */
    val dateFormatter: DateFormatter

    /**
     * Format date in its "standard, long" presentation like "DD. MMMM YYYY".
     */
    val dateLongFormatter: DateFormatter

    /**
     * Format time with seconds with the given locale.
     */
    val timeFormatter: DateFormatter

    /**
     * Format time with millisecond without time zone with the given locale.
     */
    val timeLongFormatter: DateFormatter

    /**
     * Format date time with millisecond with the given locale.
     */
    val dateWithTimeLongFormatter: DateFormatter

    /**
     * Format date in its "standard, long" presentation like "20. September 2021 14:11:17".
     */
    val dateLongWithTimeLongFormatter: DateFormatter

    /**
     * Format date in its "standard, long" presentation like "20. September 2021 14:11".
     */
    val dateLongWithTimeShortFormatter: DateFormatter

    /**
     * Format date in its "standard, long" presentation like "September 2021".
     */
    val yearMonthLongFormatter: DateFormatter
}
