/*
 * Wraps a CodeableConcept for an observation's coded value, with a system and German text for the
 * pregnancy value.
 */
package com.ibm.ega.android.communication.models.items

data class ObservationValueCodeableConcept(private val codeableConcept: CodeableConcept) :
    CodeableConcept by codeableConcept {
    companion object {
        const val SYSTEM_OBSERVATION_PREGNANCY = "http://fhir.de/CodeSystem/divi/codesystem-46"
        const val TEXT_OBSERVATION_PREGNANCY = "Patient ist schwanger"
    }
}
