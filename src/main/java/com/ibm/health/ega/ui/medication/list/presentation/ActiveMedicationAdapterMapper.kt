package com.ibm.health.ega.ui.medication.list.presentation

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem

object ActiveMedicationAdapterMapper {

    /**
     * Return a list of [ActiveMedicationRowItem]s, which includes
     * the sections (by [MedicationDaytime]) and medications.
     * Self-added medications and those marked as med-plan misc are placed
     * under the separate section [ActiveMedicationRowItem.SelfAddedSection]
     * after the other medications of the same daytime.
     */
    fun toRowItems(itemList: List<ActiveMedicationItem>): List<ActiveMedicationRowItem> {
        val rows = mutableListOf<ActiveMedicationRowItem>()
        // Sections follow the declaration order of MedicationDaytime. A daytime with no
        // medications gets no header.
        for (medicationDaytime in MedicationDaytime.values()) {
            // reversed() lists each daytime's items in the opposite of their input order.
            val filteredList = itemList.filter { medication -> medication.medicationDaytime == medicationDaytime }.reversed()
            if (filteredList.isNotEmpty()) {
                rows += ActiveMedicationRowItem.Section(medicationDaytime)
                // Medications neither self-added nor med-plan misc come first; the rest
                // get their own section at the end of this daytime
                filteredList.filter { !it.isSelfAdded && it.isMedPlanMisc != true }.ifEmpty { null }?.forEach { item ->
                    rows += ActiveMedicationRowItem.Medication(item)
                }
                // A null isMedPlanMisc counts as not misc. For example, [A, B self-added] in one
                // daytime gives Section, A, SelfAddedSection, B.
                filteredList.filter { it.isSelfAdded || it.isMedPlanMisc == true }.ifEmpty { null }?.let { selfAddedMedList ->
                    rows += ActiveMedicationRowItem.SelfAddedSection
                    selfAddedMedList.forEach { item ->
                        rows += ActiveMedicationRowItem.Medication(item)
                    }
                }
            }
        }
        return rows
    }
}
