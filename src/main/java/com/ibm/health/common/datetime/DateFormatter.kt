/*
 * Declares the contract for turning a FlexibleDateTime into text, and names the shared formatters
 * in the companion. Each companion property is a getter that reads dateTimeDeps.formatters on
 * every access and caches nothing. So reassigning dateTimeDeps, or overriding formatters in a
 * subclass, changes the formatter that later callers receive.
 */
package com.ibm.health.common.datetime

import java.text.ParseException

interface DateFormatter {

    @Throws(ParseException::class)
    fun format(dateTime: FlexibleDateTime): String

    companion object {

        /**
         * Serves as BaseDate.format's default argument and backs the no-argument LocalDate and
         * LocalDateTime format extensions.
         */
        val default: DateFormatter
            get() = dateTimeDeps.formatters.defaultFormatter

        val dateWithTimeLong: DateFormatter
            get() = dateTimeDeps.formatters.dateWithTimeLongFormatter

        val dateLongWithTimeLong: DateFormatter
            get() = dateTimeDeps.formatters.dateLongWithTimeLongFormatter

        val dateLongWithTimeShort: DateFormatter
            get() = dateTimeDeps.formatters.dateLongWithTimeShortFormatter

        val date: DateFormatter
            get() = dateTimeDeps.formatters.dateFormatter

        val dateLong: DateFormatter
            get() = dateTimeDeps.formatters.dateLongFormatter

        val time: DateFormatter
            get() = dateTimeDeps.formatters.timeFormatter

        val timeLong: DateFormatter
            get() = dateTimeDeps.formatters.timeLongFormatter

        val yearMonthLong: DateFormatter
            get() = dateTimeDeps.formatters.yearMonthLongFormatter
    }
}
