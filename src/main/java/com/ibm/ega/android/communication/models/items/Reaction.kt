/*
 * Holds an optional substance and its manifestation concepts, which default to an empty list.
 */
package com.ibm.ega.android.communication.models.items

data class Reaction(
    val manifestation: List<CodeableConcept>? = emptyList(),
    val substance: CodeableConcept? = null
)
