package com.ibm.health.ui.util

import java.util.Calendar

object CalendarConstants {
    private const val START_DATE_YEAR = 1900
    private const val START_DATE_MONTH = Calendar.JANUARY // Month starts from 0

    /** @property START_DATE_DAY: First day of the month, required for .set() */
    private const val START_DATE_DAY = 1
    /**
     * set() leaves the hour, minute and second from the moment the object was created. Calendar is
     * mutable and this instance is shared, so copy it before changing it.
     */
    val START_DATE: Calendar = Calendar.getInstance().apply { set(START_DATE_YEAR,
        START_DATE_MONTH,
        START_DATE_DAY) }

    private const val DEFAULT_DATE_YEAR = 1980
    // Month starts from 0
    private const val DEFAULT_DATE_MONTH = Calendar.JANUARY
    /** @property DEFAULT_DATE_DAY: First day of the month, required for .set() */
    private const val DEFAULT_DATE_DAY = 1
    /**
     * Same rule as START_DATE: time-of-day fields keep their creation values, and the shared
     * instance must not be mutated.
     */
    val DEFAULT_DATE: Calendar = Calendar.getInstance().apply { set(DEFAULT_DATE_YEAR,
        DEFAULT_DATE_MONTH,
        DEFAULT_DATE_DAY) }
}
