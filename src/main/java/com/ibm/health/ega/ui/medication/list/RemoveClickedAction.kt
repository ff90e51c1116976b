/*
 * Dialog callback holding one ActiveMedicationItem. When invoked, it finds the enclosing
 * MedicationFragment and passes the item to removeActiveMedication on its viewModel. If either is
 * missing, it does nothing.
 */
package com.ibm.health.ega.ui.medication.list

import androidx.fragment.app.DialogFragment

import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem

internal class RemoveClickedAction(private val item: ActiveMedicationItem) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.findInHierarchyOrNull { it as? MedicationFragment }?.run {
            viewModel?.removeActiveMedication(item)
        }
    }
}
