/*
 * Shows the overview list question inside a bottom sheet. The sheet's arguments are mapped into an
 * AnamnesisOverviewListFragmentNav, and the resulting fragment is placed in the sheet's content
 * view.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class AnamnesisOverviewListBottomSheet : HuiBaseBottomSheetFragment() {

    val args: AnamnesisOverviewListBottomSheetNav by lazy {
        getArgs()
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "AnamnesisOverviewListBottomSheet"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs only on first creation, so a restored child fragment is not replaced and its
        // state survives.
        if (savedInstanceState == null) {
            // The link-ID arguments are renamed here, for example sectionLinkId becomes sectionId
            // and formLinkId becomes formId.
            val content = AnamnesisOverviewListFragmentNav(
                sectionId = args.sectionLinkId,
                formId = args.formLinkId,
                answersLinkId = args.answersLinkId,
                isCombined = args.isCombined,
                canAddCustomItem = args.canAddCustomItem
            ).build()

            childFragmentManager.commit {
                replace(contentView.id, content, BOTTOM_SHEET_TAG)
            }
        }
    }
}
