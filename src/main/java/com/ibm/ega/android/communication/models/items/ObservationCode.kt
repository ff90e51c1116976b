/*
 * Wraps a CodeableConcept by delegation and holds constant system, code, display and text groups
 * for five observation codes: a general condition code, body weight, body height, breastfeeding
 * status and creatinine. Four of the five use the LOINC system, and each text value is a German
 * label.
 */
package com.ibm.ega.android.communication.models.items

data class ObservationCode(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept {
    companion object {

        /**
         * This group uses a different system from the other four, so matching should compare the
         * system together with the code.
         */
        const val SYSTEM_OBSERVATION_CODE_TEXT = "http://ncimeta.nci.nih.gov"
        const val CODE_OBSERVATION_CODE_TEXT = "C0348080"
        const val DISPLAY_OBSERVATION_CODE_TEXT = "Condition"
        const val TEXT_OBSERVATION_CODE_TEXT = "Krankheiten oder Zustände"

        const val SYSTEM_OBSERVATION_CODE_WEIGHT = "http://loinc.org"
        const val CODE_OBSERVATION_CODE_WEIGHT = "29463-7"
        const val DISPLAY_OBSERVATION_CODE_WEIGHT = "Body weight"
        const val TEXT_OBSERVATION_CODE_WEIGHT = "Körpergewicht"

        const val SYSTEM_OBSERVATION_CODE_HEIGHT = "http://loinc.org"
        const val CODE_OBSERVATION_CODE_HEIGHT = "8302-2"
        const val DISPLAY_OBSERVATION_CODE_HEIGHT = "Body height"
        const val TEXT_OBSERVATION_CODE_HEIGHT = "Körpergröße"

        const val SYSTEM_OBSERVATION_CODE_BREASTFEED = "http://loinc.org"
        const val CODE_OBSERVATION_CODE_BREASTFEED = "63895-7"
        const val DISPLAY_OBSERVATION_CODE_BREASTFEED = "Breastfeeding status"
        const val TEXT_OBSERVATION_CODE_BREASTFEED = "Stillstatus"

        const val SYSTEM_OBSERVATION_CODE_CREATINE = "http://loinc.org"
        const val CODE_OBSERVATION_CODE_CREATINE = "2160-0"
        const val DISPLAY_OBSERVATION_CODE_CREATINE = "Creatinine"
        const val TEXT_OBSERVATION_CODE_CREATINE = "Kreatinin"
    }
}
