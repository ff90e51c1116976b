/*
 * Holds a reason code whose coding list and text are both required, and converts it into an
 * ImmunizationReasonCode carrying the same two values.
 */
package com.ibm.ega.immunization.models.reasoncode

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.immunization.models.immunization.ImmunizationReasonCode

data class ReasonCodePlain(
    override val coding: List<Coding>,
    override val text: String
) : CodeableConcept {

    fun toImmunizationReasonCode(): ImmunizationReasonCode {
        return ImmunizationReasonCode(coding, text)
    }
}
