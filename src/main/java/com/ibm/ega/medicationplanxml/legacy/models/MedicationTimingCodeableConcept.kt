/*
 * Wraps an existing CodeableConcept and forwards all its members to it by Kotlin class delegation,
 * adding constants for the dosage timing coding system and its four times of day.
 */
package com.ibm.ega.medicationplanxml.legacy.models

import com.ibm.ega.android.communication.models.items.CodeableConcept

/**
 * Codable data type for FHIR Medication Timing.
 */
data class MedicationTimingCodeableConcept(
    val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept {

    companion object {
        const val SYSTEM_CODING = "http://hl7.org/fhir/v3/TimingEvent/"

        /**
         * Each time of day pairs a code under SYSTEM_CODING with its German display text.
         */
        const val DOSAGE_MORNING_CODE_CODING = "CM"
        const val DOSAGE_MORNING_TEXT = "Morgens"

        const val DOSAGE_NOON_CODE_CODING = "CD"
        const val DOSAGE_NOON_TEXT = "Mittags"

        const val DOSAGE_EVENING_CODE_CODING = "CV"
        const val DOSAGE_EVENING_TEXT = "Abends"

        const val DOSAGE_NIGHT_CODE_CODING = "HS"
        const val DOSAGE_NIGHT_TEXT = "zur Nacht"
    }
}
