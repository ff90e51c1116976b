/*
 * Carries one interaction's severity id, plus nullable effect and measures texts, a nullable label
 * list and a nullable test flag.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class InteractionDescriptionDTO(
    val severityId: Int,
    val effectDescription: String?,
    val measuresDescription: String?,
    val labels: List<InteractionDescriptionLabelsDTO>?,
    val testOfferedByPGXperts: Boolean?
) : KeepFields
