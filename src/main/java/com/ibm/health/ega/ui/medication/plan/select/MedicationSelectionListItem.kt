/*
 * Pairs a medication selection with the title and description shown for it.
 */
package com.ibm.health.ega.ui.medication.plan.select

data class MedicationSelectionListItem(
    val medicationSelection: MedicationSelection,
    val title: String,
    val description: String
)
