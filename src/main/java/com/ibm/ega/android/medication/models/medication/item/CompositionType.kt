/*
 * Wraps a CodeableConcept and delegates every CodeableConcept member to it, so a CompositionType
 * can be passed wherever a CodeableConcept is expected while still being a distinct type.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding

data class CompositionType(val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {

    companion object {
        const val TEXT_MEDICATION_PLAN = "Medikationsplan"
        const val CODE_MEDICATION_PLAN = "77603-9"
        const val DISPLAY_MEDICATION_PLAN = "Medication treatment plan.extended"
        const val SYSTEM_MEDICATION_PLAN = "http://loinc.org"

        /**
         * Ready-made medication plan type: a single coding built from the LOINC system, code and
         * display constants above, with TEXT_MEDICATION_PLAN as its plain text.
         */
        val MEDICATION_PLAN =
            CompositionType(
                CodeableConceptItem(
                    coding = listOf(
                        Coding(
                            system = SYSTEM_MEDICATION_PLAN,
                            code = CODE_MEDICATION_PLAN,
                            display = DISPLAY_MEDICATION_PLAN
                        )
                    ),
                    text = TEXT_MEDICATION_PLAN
                )
            )
    }
}
