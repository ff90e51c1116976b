/*
 * Plain data holder implementing CodeableConcept, with equality taken from its coding list and
 * text.
 */
package com.ibm.ega.android.communication.models.items

import java.io.Serializable

data class CodeableConceptItem(override val coding: List<Coding>,
                               override val text: String) : CodeableConcept, Serializable
