/*
 * Shows the date picker question inside a bottom sheet. The sheet's navigation arguments are read
 * lazily and turned into an AnamnesisDatePickerFragmentNav, and the fragment built from it is
 * swapped into the sheet's content view. Back presses close the keyboard before the base handling
 * runs.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.util.closeKeyboardDelayed
import kotlinx.coroutines.launch

class AnamnesisDatePickerBottomSheet : HuiBaseBottomSheetFragment() {

    val args: AnamnesisDatePickerBottomSheetNav by lazy {
        getArgs()
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "AnamnesisDatePickerBottomSheet"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replace only on first creation. After recreation the child fragment manager restores the
        // existing child, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            // No formId is passed, so the child's formId keeps its null default.
            val content = AnamnesisDatePickerFragmentNav(
                sectionId = args.sectionId,
                questionId = args.questionId,
                selectedItemTitle = args.selectedItemTitle,
                selectedLinkId = args.selectedLinkId
            ).build()

            childFragmentManager.commit {
                replace(
                    contentView.id,
                    content,
                    BOTTOM_SHEET_TAG
                )
            }
        }
    }

    override fun onBack() {
        // Inside the coroutine, super.onBack runs only after closeKeyboardDelayed returns, and the
        // coroutine is bound to this fragment's lifecycle.
        lifecycleScope.launch {
            activity?.closeKeyboardDelayed(view)
            super.onBack()
        }
    }
}
