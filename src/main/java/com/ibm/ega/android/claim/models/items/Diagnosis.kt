/*
 * Adds an optional sequence to a CodeableConcept, whose members it forwards by delegation.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class Diagnosis(private val codeableConcept: CodeableConcept, val sequence: Int?) : CodeableConcept by codeableConcept
