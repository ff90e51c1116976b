/*
 * Hosts the yes/no question form in a bottom sheet: on first creation it puts a question fragment
 * into its content view, built from the section and form ids in its navigation arguments and given
 * no question id.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion

import android.os.Bundle
import android.view.View
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

/**
 * Host bottom sheet for the yes/no question form.
 */
class YesNoQuestionBottomSheet : HuiBaseBottomSheetFragment() {
    companion object {
        const val BOTTOM_SHEET_TAG = "YesNoQuestionBottomSheet"
    }

    /**
     * Parsed once on first access and reused afterwards.
     */
    private val args: YesNoQuestionBottomSheetNav by lazy {
        getArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation; after recreation, the child fragment manager restores the
        // existing child itself.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    contentView.id,
                    YesNoQuestionFragmentNav(args.sectionId, args.formId).build(),
                    BOTTOM_SHEET_TAG,
                )
                .commit()
        }
    }
}
