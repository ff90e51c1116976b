/*
 * Records one interaction between two items, together with its severity details.
 */
package com.ibm.ega.android.medication.models.medication.item.interaction

data class MedicationInteraction(
    val firstItem: MedicationInteractionItem,
    val secondItem: MedicationInteractionItem,
    val severityInformation: InteractionSeverityInformation
)
