/*
 * Enumerates insurance providers, with NONE and UNKNOWN as separate constants.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

enum class Insurance : KeepFields {
    BARMER,
    BARMER_ID,
    TK,
    DKV,
    CENTRAL,
    HEK,
    KBS,
    SIGNAL,
    VIACTIV,
    SAMPLE,
    NONE,
    UNKNOWN;

    companion object {
        /**
         * Matches on the constant name ignoring case, so "tk" gives TK, and any unmatched string
         * gives UNKNOWN instead of throwing.
         */
        fun fromValue(value: String) = values().find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
