/*
 * QualificationCode wraps an optional coded concept as a practitioner's qualification and holds
 * the code-system constant.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

/**
 * Qualification code of a [Practitioner].
 */
data class QualificationCode(
    val code: CodeableConcept?
) : KeepFields, Serializable {
    companion object {
        const val SYSTEM_QUALIFICATION = "http://fhir.de/ValueSet/kbv/s-bar2-arztnrfachgruppe"
        /**
         * This holds the same string as SYSTEM_QUALIFICATION.
         */
        const val CODE_QUALIFICATION_INVALID = SYSTEM_QUALIFICATION
    }
}
