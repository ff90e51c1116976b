/*
 * Groups an optional container code with a list of contents, empty by default.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.health.common.annotations.KeepFields

data class Package(
    val container: CodeableConcept? = null,
    val content: List<Content> = emptyList()
) : KeepFields
