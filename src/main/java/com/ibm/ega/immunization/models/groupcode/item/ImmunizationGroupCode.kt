/*
 * Wraps a CodeableConcept and exposes all its members through delegation.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class ImmunizationGroupCode(
    private val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept
