/*
 * Wraps a CodeableConcept and delegates all of its members to it.
 */
package com.ibm.ega.android.communication.models.items

import java.io.Serializable

data class ActivityDefinitionCode(private val codeableConcept: CodeableConcept) : CodeableConcept by codeableConcept, Serializable
