package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.items.CodeableConcept

/**
 * Holds the codings available for various document types.
 */
data class ConditionContractCode(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {
    /**
     * Data class equality rests only on the wrapped concept. All CodeableConcept calls forward to
     * it, so these constants are the only members this class adds.
     */
    companion object {
        /**
         * Base code system for all diagnoses.
         */
        const val CODING_SYSTEM_DIAGNOSIS = "http://fhir.de/CodeSystem/dimdi/icd-10-gm"

        /**
         * Base code system for all sick leave conditions.
         */
        const val CODING_SYSTEM_SICK_LEAVE = "http://ncimeta.nci.nih.gov"
        /**
         * Base code system stands for the qualification of a practitioner.
         */
        const val CODING_PRACTITIONER_QUALIFICATION =
                "http://fhir.de/CodeSystem/kbv/s-bar2-arztnrfachgruppe"
    }
}
