package com.ibm.health.ega.ui.condition.detail

import com.ibm.ega.android.communication.models.items.condition.ConditionClinicalStatus
import com.ibm.ega.android.communication.models.items.condition.ConditionVerificationStatus
import com.ibm.health.ega.ui.R

/**
 * Security values for a condition as defined in the condition detail view.
 */
enum class SecurityEnum {
    /**
     * getSecurity never returns UNKNOWN. An unmatched status pair yields null instead.
     */
    UNKNOWN,
    LockedOut,
    Suspicious,
    Secured,
    ConditionAfter;

    /**
     * Returns the matching string resource for the security value or null if it is unknown.
     */
    fun toStringResourceOrNull(): Int? {
        // UNKNOWN has no label, so callers must handle a null resource.
        return when (this) {
            Secured -> R.string.ega_sickleave_detail_certainty_valueG
            ConditionAfter -> R.string.ega_sickleave_detail_certainty_valueZ
            Suspicious -> R.string.ega_sickleave_detail_certainty_valueV
            LockedOut -> R.string.ega_sickleave_detail_certainty_valueA
            UNKNOWN -> null
        }
    }

    companion object {
        /**
         * Calculates the matching security type using the given [ConditionClinicalStatus] and [ConditionVerificationStatus].
         * Returns null if there isn't a match.
         */
        fun getSecurity(clinicalStatus: ConditionClinicalStatus?, verificationStatus: ConditionVerificationStatus?): SecurityEnum? {
            // The branches are mutually exclusive, so their order does not matter. Any other pair
            // gives null, including both null or RESOLVED with PROVISIONAL.
            return when {
                clinicalStatus == ConditionClinicalStatus.ACTIVE && verificationStatus == ConditionVerificationStatus.CONFIRMED -> Secured
                clinicalStatus == ConditionClinicalStatus.RESOLVED && verificationStatus == ConditionVerificationStatus.CONFIRMED -> ConditionAfter
                clinicalStatus == ConditionClinicalStatus.ACTIVE && verificationStatus == ConditionVerificationStatus.PROVISIONAL -> Suspicious
                // LockedOut needs clinicalStatus to be null. REFUTED combined with any non-null
                // clinical status falls through to null.
                clinicalStatus == null && verificationStatus == ConditionVerificationStatus.REFUTED -> LockedOut
                else -> null
            }
        }
    }
}
