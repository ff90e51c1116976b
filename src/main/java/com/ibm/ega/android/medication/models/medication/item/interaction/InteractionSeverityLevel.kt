/*
 * Maps severity levels to integer ids; HIGH has the smallest nonzero id.
 */
package com.ibm.ega.android.medication.models.medication.item.interaction

enum class InteractionSeverityLevel(val severityId: Int) {
    NONE(0), HIGH(1), MEDIUM(2), LOW(3);

    companion object {
        /**
         * Any id outside 1..3 yields NONE, so forId(7) returns NONE.
         */
        fun forId(id: Int) : InteractionSeverityLevel = when (id) {
            1 -> HIGH
            2 -> MEDIUM
            3 -> LOW
            else -> NONE
        }
    }
}
