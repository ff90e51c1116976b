package com.ibm.health.ega.ui.medication.list.presentation

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem

/**
 * rows of the active medication list: medications and section headers
 */
sealed class ActiveMedicationRowItem {
    /**
     * Wraps one mapped medication row.
     */
    data class Medication(val item: ActiveMedicationItem) : ActiveMedicationRowItem()
    /**
     * Header row keyed by time of day.
     */
    data class Section(val medicationDaytime: MedicationDaytime) : ActiveMedicationRowItem()
    /**
     * Single shared header without data, used for self-added medications.
     */
    object SelfAddedSection : ActiveMedicationRowItem()
}
