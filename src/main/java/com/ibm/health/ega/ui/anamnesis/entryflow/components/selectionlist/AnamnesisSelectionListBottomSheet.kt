/*
 * Hosts the selection-list question screen inside a bottom sheet. On first creation it reads its
 * navigation arguments and builds an AnamnesisSelectionListFragmentNav from them. It then places
 * the resulting fragment into the sheet's content view through the child fragment manager.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist

import android.os.Bundle
import android.view.View

import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class AnamnesisSelectionListBottomSheet : HuiBaseBottomSheetFragment(){

    private val args by lazy { getArgs<AnamnesisSelectionListBottomSheetNav>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on first creation: after a configuration change the child fragment manager
        // restores the existing child, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val navFactory = AnamnesisSelectionListFragmentNav(
                sectionId = args.sectionLinkId,
                formId = args.formLinkId,
                isNested = args.isNested,
                nestedTitle = args.nestedTitle
            )

            val createFragment = navFactory.build()

            childFragmentManager
                .beginTransaction()
                .replace(contentView.id, createFragment, BOTTOM_SHEET_TAG)
                .commit()
        }
    }

    companion object {
        const val BOTTOM_SHEET_TAG: String = "AnamnesisSelectionListBottomSheet"
    }
}
