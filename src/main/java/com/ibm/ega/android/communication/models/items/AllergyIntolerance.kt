/*
 * Models an allergy or intolerance as a FHIR resource whose status and type fields are plain
 * strings, defaulting to values from the nested enums. The enums only supply the allowed strings;
 * nothing here checks that the stored strings match them. When other resources refer to this one,
 * the reference carries the code's text as its display.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.FhirResourceType

/**
 * Allergy (EHR Communication)
 */
data class AllergyIntolerance(override val resourceType: String = FhirResourceType.ALLERGY_INTOLERANCE.resourceType,
                              override val id: String?,
                              val code: AllergyIntoleranceCode? = null,
                              val patient: Reference?,
                              val clinicalStatus: String? = ClinicalStatus.ACTIVE.value,
                              val verificationStatus: String? = VerificationStatus.UNCONFIRMED.value,
                              val type: String = Type.ALLERGY.value,
                              val reaction: List<Reaction>,
                              val extension: List<Extension> = emptyList()) : FhirResource {

    companion object {

        const val ID_PREFIX = "all"

        /**
         * Each value is the lowercase string stored in clinicalStatus, so adding a status means
         * adding its string here.
         */
        enum class ClinicalStatus(val value: String) {
            ACTIVE("active"),
            INACTIVE("inactive"),
            RESOLVED("resolved")
        }

        enum class VerificationStatus(val value: String) {
            UNCONFIRMED("unconfirmed"),
            CONFIRMED("confirmed"),
            REFUTED("refuted"),
            ENTERED_IN_ERROR("entered-in-error")
        }

        enum class Type(val value: String) {
            ALLERGY("allergy"),
            INTOLERANCE("intolerance")
        }
    }

    /**
     * Copies the reference from FhirResource with display set to code's text; the result is null
     * when that reference is null, and display is null when code is null.
     */
    override fun toReference() = super.toReference()?.copy(display = code?.text)
}
