/*
 * Gives a CodeableConcept its own type, delegating all its members to the wrapped value.
 */
package com.ibm.ega.encounter.models.encounter.item

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class HospitalService(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept
