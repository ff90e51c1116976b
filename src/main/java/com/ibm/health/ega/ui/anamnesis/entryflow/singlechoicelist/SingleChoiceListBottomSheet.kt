/*
 * Bottom sheet that hosts the single-choice list fragment. It reads its own navigation arguments,
 * copies them one-to-one into a SingleChoiceListFragmentNav, and places the built fragment in its
 * content view. Refresh requests to the sheet are passed down to refreshable child fragments.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

import android.os.Bundle
import android.view.View

import com.ibm.health.common.android.utils.findFragments
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class SingleChoiceListBottomSheet : HuiBaseBottomSheetFragment(), Refreshable {

    private val args by lazy { getArgs<SingleChoiceListBottomSheetNav>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation; after a restore the child fragment manager brings the
        // existing child back, so adding it again is skipped.
        savedInstanceState ?: also {
            val fragment = SingleChoiceListFragmentNav(
                args.sectionLinkId,
                args.formLinkId,
                args.isNested,
                args.questionLinkId,
                args.nestedTitle,
                args.idFromCombinedQuestion,
                args.hideAddItem,
                args.selectedItemTitle,
                args.nestedSelectedItemTitle,
                args.overridePreviousAnswers
            ).build()
            childFragmentManager.beginTransaction()
                .replace(contentView.id, fragment, BOTTOM_SHEET_TAG)
                .commit()
        }
    }

    override fun refresh() {
        // Forwards refresh to the child fragments that cast to Refreshable.
        childFragmentManager.findFragments { it as? Refreshable }
            .forEach { it.refresh() }
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "SingleChoiceListBottomSheet"
    }
}
