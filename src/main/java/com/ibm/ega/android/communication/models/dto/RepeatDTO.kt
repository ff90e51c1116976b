package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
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
data class RepeatDTO(
    /**
     * How many times to repeat
     */
    @Encrypted
    val frequency: Base64Value?,
    /**
     * How long when it happens
     */
    @Encrypted
    val period: Base64Value?,
    /**
     * Unit of time (s | min | h | d | wk | mo | a).
     */
    @Encrypted
    val periodUnit: Base64Value?,
    /**
     * How many times to repeat.
     */
    @Encrypted
    val count: Base64Value?,
    /**
     * During the Time of the Day.
     */
    @Encrypted
    val timeOfDay: List<Base64Value>?,
    /**
     * A day of the week = MON TUE WED
     */
    @Encrypted
    val dayOfWeek: List<Base64Value>?
) : KeepFields
