/*
 * Wraps a CodeableConcept by delegation, so coding, text and isEmpty come from it, and holds
 * constants for one fixed coding.
 */
package com.ibm.ega.android.communication.models.items

data class AllergyIntoleranceCode(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {

    companion object {
        const val CODE_ALLERGY_INTOLERANCE = "C0348080"
        const val DISPLAY_ALLERGY_INTOLERANCE = "Krankheiten oder Zust\u00e4nde"
        const val SYSTEM_ALLERGY_INTOLERANCE = "http://ncimeta.nci.nih.gov"
    }
}
