/*
 * Shows the add-item question screen inside a bottom sheet. When the view is first created, it
 * fills the sheet's content view with the fragment that AnamnesisAddItemFragmentNav builds, under
 * a fixed tag, passing only the question link id. Section and form ids stay null. Going back
 * closes the keyboard first, then runs the base back handling.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.additem

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.util.closeKeyboardDelayed
import kotlinx.coroutines.launch

internal class AnamnesisAddItemFragmentBottomSheet :
    HuiBaseBottomSheetFragment() {
    /**
     * Resolved on first use in onViewCreated, not at construction; holds the question link id the
     * sheet was opened with.
     */
    private val args by lazy { getArgs<AnamnesisAddItemFragmentBottomSheetNav>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load the content fragment only the first time (e.g. not again after screen rotation)
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    contentView.id,
                    AnamnesisAddItemFragmentNav(questionId = args.questionLinkId).build(),
                    BOTTOM_SHEET_TAG
                ).commit()
        }
    }

    override fun onBack() {
        // The keyboard is closed before super.onBack runs; with no attached activity, only the
        // base back handling runs.
        lifecycleScope.launch {
            activity?.let {
                it.closeKeyboardDelayed(view)
            }
            super.onBack()
        }
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "AnamnesisAddItemFragmentBottomSheet"
    }
}
