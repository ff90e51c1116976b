/*
 * Wraps a CodeableConcept and delegates its members to it, adding constants for the vital-signs
 * category: system, code, English display and German text.
 */
package com.ibm.ega.android.communication.models.items

data class ObservationCategory(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {
    companion object {
        const val SYSTEM_OBSERVATION_CATEGORY = "http://hl7.org/fhir/observation-category"
        const val CODE_OBSERVATION_CATEGORY_VITAL_SIGNS = "vital-signs"
        const val DISPLAY_OBSERVATION_CATEGORY_VITAL_SIGNS = "Vital Signs"
        const val TEXT_OBSERVATION_CATEGORY_VITAL_SIGNS = "Vitalwerte"
    }
}
