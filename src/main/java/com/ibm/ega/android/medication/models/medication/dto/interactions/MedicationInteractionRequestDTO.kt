/*
 * Wraps a non-null list of medication identifiers; the type allows the list to be empty.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class MedicationInteractionRequestDTO(
    val drugs: List<MedicationIdentifierDTO>
) : KeepFields
