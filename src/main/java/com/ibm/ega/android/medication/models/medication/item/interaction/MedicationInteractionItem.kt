/*
 * Identifies one interaction participant by its id, display name and item type.
 */
package com.ibm.ega.android.medication.models.medication.item.interaction

data class MedicationInteractionItem(
    val id: String,
    val displayName: String,
    val type: InteractionItemType
)
