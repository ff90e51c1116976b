/*
 * Specialty concept holding codings and text, with the companion empty value defining emptiness.
 */
package com.ibm.ega.appointment.models.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding

data class Specialty(
    override val coding: List<Coding>,
    override val text: String
) : CodeableConcept {
    /**
     * Uses data-class equality, so it is true for any instance equal field by field to empty.
     */
    override fun isEmpty(): Boolean =
        this == empty

    companion object {
        val empty = Specialty(
            coding = emptyList(), text = ""
        )
    }
}
