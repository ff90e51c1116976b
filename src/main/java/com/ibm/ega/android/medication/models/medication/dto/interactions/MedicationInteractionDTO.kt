/*
 * Joins an interaction's parties with its description; both parts are non-null, though most of
 * their own fields are nullable.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class MedicationInteractionDTO(
    val interactorsDescription: InteractorsDescriptionDTO,
    val interactionDescription: InteractionDescriptionDTO
) : KeepFields
