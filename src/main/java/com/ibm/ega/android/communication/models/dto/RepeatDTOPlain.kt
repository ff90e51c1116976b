package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * Specifies an event that may occur multiple times.
 * Duration measures the amount of time an event is repeated;
 * frequency measures the number of times the event repeats per unit of time.
 *
 * @property frequency how many times to repeat
 * @property period how long when it happens.
 * @property periodUnit the unit of time for the duration.
 * @property count how many times to repeat
 * @property timeOfDay during the Time of the Day.
 * @property dayOfWeek the days of the week
 */
data class RepeatDTOPlain(
    /**
     * How many times to repeat
     */
    val frequency: Int?,
    /**
     * How long when it happens
     */
    val period: Double?,
    /**
     * Unit of time (s | min | h | d | wk | mo | a).
     */
    val periodUnit: PeriodUnitDTOPlain?,
    /**
     * How many times to repeat.
     */
    val count: Int? = null,
    /**
     * During the Time of the Day.
     */
    val timeOfDay: List<String>? = emptyList(),
    /**
     * A day of the week = MON TUE WED
     */
    val dayOfWeek: List<String>? = emptyList()
) : KeepFields
