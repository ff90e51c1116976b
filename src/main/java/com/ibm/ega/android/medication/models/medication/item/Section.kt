/*
 * Holds an optional section code, a title and a list of Reference entries, and every field has a
 * default.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.Reference

data class Section(
    val code: SectionCodeableConcept? = null,
    val title: String = "",
    val entry: List<Reference> = emptyList()
)
