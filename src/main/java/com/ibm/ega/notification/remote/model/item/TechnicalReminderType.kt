/*
 * Parses reminder type strings into recurring or one-time values without regard to case.
 */
package com.ibm.ega.notification.remote.model.item

/**
 * @property safeName [String]
 */
enum class TechnicalReminderType(val safeName: String) {
    UNKNOWN("UNKNOWN"),
    RECURRING("RECURRING"),
    ONETIME("ONETIME");

    companion object {
        /**
         * A null or unrecognised value, such as "daily", returns UNKNOWN rather than throwing.
         */
        fun safeValueOf(value: String?): TechnicalReminderType =
            values().firstOrNull { it.safeName.equals(value, true) }
                ?: UNKNOWN
    }
}
