/*
 * Groups a list of medication interactions with a list of severity information into one data
 * object.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class MedicationInteractionsDTO(
    val interactions: List<MedicationInteractionDTO>,
    val severityInformation: List<InteractionSeverityInformationDTO>
) : KeepFields
