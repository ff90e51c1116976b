/*
 * Wraps a CodeableConcept and reads a drug number from its codings.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class MedicationCode(private val codeableConcept: CodeableConcept): CodeableConcept by codeableConcept {
    val pzn: String?
        get() {
            // Takes the first coding in either system and left-pads its code with zeros to eight
            // characters, so "1234567" becomes "01234567". The result is null when no coding
            // matches or the matching code is null, and longer codes stay unchanged.
            return this.coding
                .firstOrNull {
                    (it.system == SYSTEM_MEDICATION_CODE_PZN
                            || it.system == SYSTEM_MEDICATION_CODE_FINISHED_DRUG)
                }?.code?.padStart(8, '0')
        }

    companion object {
        const val SYSTEM_MEDICATION_CODE_PZN = "http://fhir.de/CodeSystem/ifa/pzn"
        const val SYSTEM_MEDICATION_CODE_FINISHED_DRUG = "http://fhir.ega.de/NamingSystem/ega-abdafertigarzneimittelschluessel"
    }
}
