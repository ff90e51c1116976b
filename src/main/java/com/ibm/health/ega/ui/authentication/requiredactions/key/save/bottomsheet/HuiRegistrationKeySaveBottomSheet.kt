/*
 * Hosts the save-key list in a bottom sheet and passes the chosen export type back through
 * navigation. On first creation it sets the title, hides the bottom view and inserts a
 * BottomSheetSaveKeyFragment. On selection it pops screens until one that implements the listener
 * takes the choice.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import android.os.Bundle

import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class HuiRegistrationKeySaveBottomSheet : HuiBaseBottomSheetFragment(),
    BottomSheetSaveKeyFragment.OnItemSelectedListener {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureTopView(getString(R.string.ega_registration_save_key_label))
        setBottomViewVisibility(false)

        // On recreation the child fragment manager restores the existing child, so the child is
        // added only once.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content, BottomSheetSaveKeyFragment().apply {
                    arguments = savedInstanceState
                }, "SaveKey")
                .commit()
        }
    }

    override fun onItemSelected(exportedKeyType: ExportedKeyTypePresentation.ExportedKeyType) {
        findNavigator().popUntil { fragment ->
            if (fragment is HuiRegistrationKeySaveBottomSheet)
                // This sheet answers false, so it never handles its own selection; the first other
                // screen that implements the listener receives it and stops the pop.
                false
            else
                (fragment as? BottomSheetSaveKeyFragment.OnItemSelectedListener)?.let {
                    it.onItemSelected(exportedKeyType)
                    true
                } ?: false
        }
    }
}
