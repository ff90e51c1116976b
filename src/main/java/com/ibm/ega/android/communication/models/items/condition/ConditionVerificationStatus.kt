package com.ibm.ega.android.communication.models.items.condition

/**
 * Verification status of a condition, as its FHIR value [rawType].
 */
enum class ConditionVerificationStatus(val rawType: String) {
    PROVISIONAL("provisional"),
    DIFFERENTIAL("differential"),
    CONFIRMED("confirmed"),
    REFUTED("refuted"),
    ENTERED_IN_ERROR("entered-in-error"),
    UNKNOWN("unknown")
}
