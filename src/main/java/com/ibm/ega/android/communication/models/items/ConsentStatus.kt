package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

/**
 *The status (granted, revoked, unknown) if a [ConsentLogEntry].
 */
enum class ConsentStatus : KeepFields {
    GRANTED,
    REVOKED,
    UNKNOWN;

    companion object {
        /**
         * Matches the enum name ignoring case; returns null instead of UNKNOWN when no name
         * matches.
         */
        fun fromValue(value: String): ConsentStatus? {
            return values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
