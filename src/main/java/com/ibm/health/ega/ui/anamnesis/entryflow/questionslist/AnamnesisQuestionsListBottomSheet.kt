/*
 * Bottom sheet that hosts the questions list for one section. On first creation it places an
 * AnamnesisQuestionsListFragment, built from this sheet's sectionId argument, into its content
 * view.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import android.os.Bundle
import android.view.View
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class AnamnesisQuestionsListBottomSheet : HuiBaseBottomSheetFragment() {

    /**
     * Read lazily, so the fragment arguments are only accessed once the fragment is in use.
     */
    private val args by lazy { getArgs<AnamnesisQuestionsListBottomSheetNav>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the child fragment itself, so it is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    contentView.id,
                    AnamnesisQuestionsListFragmentNav(sectionId = args.sectionId).build(),
                    BOTTOM_SHEET_TAG
                )
                .commit()
        }
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "AnamnesisQuestionsListBottomSheet"
    }
}
