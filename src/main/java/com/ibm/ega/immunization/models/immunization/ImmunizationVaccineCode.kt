/*
 * Pairs a list of vaccine codings with display text as a CodeableConcept, prints as that text, and
 * checks emptiness against one shared empty instance.
 */
package com.ibm.ega.immunization.models.immunization

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding

data class ImmunizationVaccineCode(override val coding: List<Coding>, override val text: String) : CodeableConcept {

    override fun toString(): String = text

    /**
     * Data class equality compares only coding and text, so any instance with no codings and ""
     * text counts as empty.
     */
    override fun isEmpty() = this == empty

    /**
     * Flag which is true when the data are complete.
     */
    val isComplete: Boolean = this != empty && coding.isNotEmpty() && text.isNotEmpty()

    companion object {
        const val SYSTEM_VACCINE_CODE = "http://hl7.org/fhir/sid/cvx"
        val empty = ImmunizationVaccineCode(emptyList(), "")
    }
}
