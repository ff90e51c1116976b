/*
 * Wraps a CodeableConcept so that section codes get their own type, while every CodeableConcept
 * member is forwarded to the wrapped value. The companion holds system, code, display and text
 * constants for four section kinds. It builds two ready-made instances from them, each made of a
 * single Coding plus a text.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding

/**
 * Interface delegation means this class adds no behaviour of its own. As a data class over the
 * wrapped concept, two wrappers compare equal exactly when their wrapped concepts do.
 */
data class SectionCodeableConcept(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {
    companion object {
        /**
         * Constants come in groups of four per section kind (system, code, display and text), and
         * each group shares a name suffix.
         */
        const val SYSTEM_SECTION_CODEABLE_CONCEPT_MEDICATION = "http://loinc.org"
        const val CODE_SECTION_CODEABLE_CONCEPT_MEDICATION = "19009-0"
        const val DISPLAY_SECTION_CODEABLE_CONCEPT_MEDICATION = ""
        const val TEXT_SECTION_CODEABLE_CONCEPT_MEDICATION = "MedikationsplanSection"

        const val SYSTEM_SECTION_CODEABLE_CONCEPT_FREE_TEXT = "http://loinc.org"
        const val CODE_SECTION_CODEABLE_CONCEPT_FREE_TEXT = "69730-0"
        const val DISPLAY_SECTION_CODEABLE_CONCEPT_FREE_TEXT = "Instructions"
        const val TEXT_SECTION_CODEABLE_CONCEPT_FREE_TEXT = "HinweiseSection"

        const val SYSTEM_SECTION_CODEABLE_CONCEPT_VITAL = "http://loinc.org"
        const val CODE_SECTION_CODEABLE_CONCEPT_VITAL = "75310-3"
        const val DISPLAY_SECTION_CODEABLE_CONCEPT_VITAL = "Health concerns"
        const val TEXT_SECTION_CODEABLE_CONCEPT_VITAL = "GesundheitsBelange"

        const val SYSTEM_SECTION_CODEABLE_CONCEPT_ALLERGY = "http://loinc.org"
        const val CODE_SECTION_CODEABLE_CONCEPT_ALLERGY = "48765-2"
        const val DISPLAY_SECTION_CODEABLE_CONCEPT_ALLERGY = "Allergies &or adverse reactions "
        const val TEXT_SECTION_CODEABLE_CONCEPT_ALLERGY = "AllergienSection"

        /**
         * Built once when the companion is initialised. The third Coding argument is passed as
         * null, and the group's text becomes the concept text.
         */
        val SECTION_CODEABLE_CONCEPT_MEDICATION = SectionCodeableConcept(
            CodeableConceptItem(
                listOf(
                    Coding(
                        SYSTEM_SECTION_CODEABLE_CONCEPT_MEDICATION,
                        CODE_SECTION_CODEABLE_CONCEPT_MEDICATION,
                        null,
                        DISPLAY_SECTION_CODEABLE_CONCEPT_MEDICATION
                    )
                ),
                TEXT_SECTION_CODEABLE_CONCEPT_MEDICATION
            )
        )

        val SECTION_CODEABLE_CONCEPT_FREE_TEXT = SectionCodeableConcept(
            CodeableConceptItem(
                listOf(
                    Coding(
                        SYSTEM_SECTION_CODEABLE_CONCEPT_FREE_TEXT,
                        CODE_SECTION_CODEABLE_CONCEPT_FREE_TEXT,
                        null,
                        DISPLAY_SECTION_CODEABLE_CONCEPT_FREE_TEXT
                    )
                ),
                TEXT_SECTION_CODEABLE_CONCEPT_FREE_TEXT
            )
        )
    }
}
