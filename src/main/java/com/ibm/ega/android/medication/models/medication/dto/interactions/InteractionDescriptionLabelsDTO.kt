/*
 * Pairs an organization name with an integer label level; both fields are required.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class InteractionDescriptionLabelsDTO(
    val organization: String,
    val labelLevelId: Int
) : KeepFields
