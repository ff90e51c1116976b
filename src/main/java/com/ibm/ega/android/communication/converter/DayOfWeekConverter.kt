/*
 * Maps three-letter lowercase day strings to DayOfWeek. The reverse step goes through the
 * toStringEga extension, so both directions use the same abbreviations.
 */
package com.ibm.ega.android.communication.converter

import java.time.DayOfWeek
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter between three-letter lowercase day abbreviations and [DayOfWeek].
 */
@Singleton
class DayOfWeekConverter @Inject constructor() : ModelConverter<String, DayOfWeek> {

    /**
     * Matching is case-sensitive: "Mon" or "monday" throws IllegalArgumentException.
     */
    override fun to(objFrom: String): DayOfWeek = when (objFrom) {
        "mon" -> DayOfWeek.MONDAY
        "tue" -> DayOfWeek.TUESDAY
        "wed" -> DayOfWeek.WEDNESDAY
        "thu" -> DayOfWeek.THURSDAY
        "fri" -> DayOfWeek.FRIDAY
        "sat" -> DayOfWeek.SATURDAY
        "sun" -> DayOfWeek.SUNDAY
        else -> throw IllegalArgumentException("Unknown value for DayOfWeek")
    }

    /**
     * For example, FRIDAY yields "fri", which to maps back to FRIDAY.
     */
    override fun from(objOf: DayOfWeek): String = objOf.toStringEga()

}
