/*
 * Lists recurrence choices and gives each one a fixed interval length as a Duration.
 */
package com.ibm.ega.notification.model.item

import java.time.Duration

enum class RecurrenceRule {
    NONE,
    FREE,
    EVERY_FIVE_MINUTES,
    EVERY_FIFTEEN_MINUTES,
    EVERY_THIRTY_MINUTES,
    EVERY_HOUR,
    EVERY_DAY,
    EVERY_WEEK
    ;

    /**
     * NONE and FREE have no fixed interval, so both map to zero. EVERY_WEEK, for example, gives
     * seven days.
     */
    val intervalTime: Duration
        get() = when(this) {
            NONE -> Duration.ZERO
            FREE -> Duration.ZERO
            EVERY_FIVE_MINUTES -> Duration.ofMinutes(5L)
            EVERY_FIFTEEN_MINUTES -> Duration.ofMinutes(15L)
            EVERY_THIRTY_MINUTES -> Duration.ofMinutes(30L)
            EVERY_HOUR -> Duration.ofHours(1L)
            EVERY_DAY -> Duration.ofDays(1L)
            EVERY_WEEK -> Duration.ofDays(7L)
        }
}
