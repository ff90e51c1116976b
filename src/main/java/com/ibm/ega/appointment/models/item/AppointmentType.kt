/*
 * Represents an appointment type as a coded concept, with a shared empty value used as the unset
 * marker.
 */
package com.ibm.ega.appointment.models.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding

data class AppointmentType(
    override val coding: List<Coding>,
    override val text: String
) : CodeableConcept {

    /**
     * Uses data-class equality, so any separately built instance with equal coding and text also
     * counts as empty.
     */
    override fun isEmpty(): Boolean =
        this == empty

    companion object {
        const val CHECKUP_CODING_SYSTEM = "http://hl7.org/fhir/v2/0276"
        const val CHECKUP_CODING_CODE = "CHECKUP"

        val empty = AppointmentType(listOf(), "")
    }
}
