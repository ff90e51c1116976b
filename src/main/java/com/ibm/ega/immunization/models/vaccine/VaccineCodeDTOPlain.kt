/*
 * Carries a vaccine code's coding list and text as a CodeableConcept for transfer, with no
 * validation of either.
 */
package com.ibm.ega.immunization.models.vaccine

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding

data class VaccineCodeDTOPlain(
    override val coding: List<Coding>,
    override val text: String
) : CodeableConcept
