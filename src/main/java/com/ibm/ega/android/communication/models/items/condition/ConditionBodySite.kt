package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.items.CodeableConcept

/**
 * A pair of coding system and body site localisation of the [Condition].
 */
data class ConditionBodySite(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {

    companion object {
        /**
         * Body-site codings use this system URI; internal keeps it within this module.
         */
        internal const val CONDITION_BODY_CODING_SYSTEM = "http://fhir.de/CodeSystem/kbv/s-icd-seitenlokalisation"
    }
}
