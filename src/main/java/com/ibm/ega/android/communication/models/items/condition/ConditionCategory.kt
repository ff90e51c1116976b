package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.communication.models.items.CodeableConcept

/**
 * A pair of coding system and category of the [Condition].
 */
data class ConditionCategory(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {

    companion object {
        /**
         * Category codings use this system URI; internal keeps it module-private.
         */
        internal const val CONDITION_CATEGORY_CODING_SYSTEM = "http://hl7.org/fhir/condition-category"
    }
}
