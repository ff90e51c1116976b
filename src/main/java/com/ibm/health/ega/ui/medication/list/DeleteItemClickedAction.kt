/*
 * Dialog callback holding one TimelineItem. When invoked, it finds the enclosing
 * MedicationFragment and passes the item to deleteWithActiveMedication. If the fragment or
 * viewModel is missing, it does nothing.
 */
package com.ibm.health.ega.ui.medication.list

import androidx.fragment.app.DialogFragment

import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.health.common.navigation.android.findInHierarchyOrNull

internal class DeleteItemClickedAction(private val item: TimelineItem) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.findInHierarchyOrNull { it as? MedicationFragment }?.run {
            viewModel?.deleteWithActiveMedication(item)
        }
    }
}
