/*
 * Wraps a CodeableConcept and exposes its members through Kotlin interface delegation.
 */
package com.ibm.ega.android.communication.models.items

data class ReasonCode(
    val codeableConcept: CodeableConcept
) : CodeableConcept by codeableConcept
