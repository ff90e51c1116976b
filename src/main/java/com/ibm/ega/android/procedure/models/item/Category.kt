/*
 * Wraps a CodeableConcept and forwards every CodeableConcept member to it through Kotlin interface
 * delegation.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class Category(
    private val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept {
    /**
     * Compile-time constants that pair a coding code with its coding system.
     */
    companion object {
        const val CHECKUP_CODING_CODE = "CHECKUP"
        const val CHECKUP_CODING_SYSTEM = "http://hl7.org/fhir/v2/0276"
    }
}
