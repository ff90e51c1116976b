/*
 * Dialog callback that finds the enclosing MedicationFragment and calls deleteMedicationPlan on
 * its viewModel; if either is missing, nothing happens.
 */
package com.ibm.health.ega.ui.medication.list

import androidx.fragment.app.DialogFragment

import com.ibm.health.common.navigation.android.findInHierarchyOrNull

internal object DeactivateDialogShowAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.findInHierarchyOrNull { it as? MedicationFragment }?.run {
            viewModel?.deleteMedicationPlan()
        }
    }
}
