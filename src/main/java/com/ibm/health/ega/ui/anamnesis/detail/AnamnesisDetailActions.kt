package com.ibm.health.ega.ui.anamnesis.detail

import androidx.fragment.app.DialogFragment
import com.ibm.health.common.navigation.android.findInHierarchyOrNull

/**
 * Confirms deleting the whole anamnesis from the delete dialog of [AnamnesisDetailFragment].
 */
internal object ConfirmDeleteAnamnesisAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.findInHierarchyOrNull { it as? AnamnesisDetailFragment }?.viewModel?.onDeleteAnamnesis()
    }
}

/**
 * Closes the detail screen after an error dialog of [AnamnesisDetailFragment] is confirmed.
 */
internal object OnErrorAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.findInHierarchyOrNull { it as? AnamnesisDetailFragment }?.dismiss()
    }
}
