package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

enum class EgaDataPool : KeepFields{
    CORE_DATA_DP,
    EXTENDED_CORE_DATA_DP,
    AMBULANT_CLAIM_AND_IMMUNIZATION_DP,
    MEDICATION_DISPENSE_DP,
    DENTAL_CLAIM_DP,
    HOSPITAL_DP,
    DISABILITY_CONDITION_DP,
    UNKNOWN;

    /**
     * fromValue ignores case and never returns null. Unmatched input becomes UNKNOWN, and the
     * string "unknown" also maps to UNKNOWN.
     */
    companion object {
        /**
         * Parses incoming [value] case-insensitively to EgaDataPool, or [UNKNOWN] if nothing matches.
         */
        fun fromValue(value: String) = values().find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
