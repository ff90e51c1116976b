/*
 * Carries an immunization reason as codings plus text, with a shared empty instance standing for
 * no reason.
 */
package com.ibm.ega.immunization.models.immunization

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding

data class ImmunizationReasonCode(
    override val coding: List<Coding>,
    override val text: String
) : CodeableConcept {

    val isComplete: Boolean = this != empty && coding.isNotEmpty() && text.isNotEmpty()

    /**
     * Equality is structural, so any instance with no codings and empty text counts as empty.
     */
    override fun isEmpty(): Boolean = this == empty

    companion object {
        val empty: ImmunizationReasonCode = ImmunizationReasonCode(emptyList(), "")
    }
}
