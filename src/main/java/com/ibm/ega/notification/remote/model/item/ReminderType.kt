/*
 * Maps reminder type strings to enum constants, falling back to UNKNOWN.
 */
package com.ibm.ega.notification.remote.model.item

enum class ReminderType(val safeName: String) {
    UNKNOWN("UNKNOWN"),
    MEDICATION_INTAKE("MEDICATION_INTAKE");

    companion object {
        /**
         * Matching ignores case, so "medication_intake" gives MEDICATION_INTAKE, and null or
         * unknown input returns UNKNOWN instead of throwing.
         */
        fun safeValueOf(value: String?) = values().firstOrNull { it.safeName.equals(value, true) } ?: UNKNOWN
    }
}
