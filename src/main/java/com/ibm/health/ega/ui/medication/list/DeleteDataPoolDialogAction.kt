/*
 * Dialog callback that opens a second delete-confirmation dialog from the enclosing
 * MedicationFragment. Only that dialog's positive action deletes the captured dataPool entry,
 * using its identifier.
 */
package com.ibm.health.ega.ui.medication.list

import androidx.fragment.app.DialogFragment

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.dialog.EgaDialog

internal class DeleteDataPoolDialogAction(private val dataPool: DataPool, private val identifier: String) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.findInHierarchyOrNull { it as? MedicationFragment }?.run {
            showDialog(EgaDialog.Delete(
                    titleRes = R.string.ega_datapool_delete_alert_confirm_title,
                    positiveAction = { confirmationDialog ->
                        confirmationDialog.findInHierarchyOrNull { it as? MedicationFragment }?.run {
                            // The fragment is looked up again from the confirmation dialog instead
                            // of reusing the outer one. If no fragment or viewModel is found, no
                            // delete happens.
                            viewModel?.delete(dataPool, identifier)
                        }
                    },
                    positiveActionColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_danger
            ))
        }
    }
}
