/*
 * Shows the save-key list inside a bottom sheet with its bottom view hidden, and adds the child
 * fragment only on first creation.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import android.os.Bundle
import android.view.View

import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class RegistrationKeySaveBottomSheet : HuiBaseBottomSheetFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBottomViewVisibility(false)

        // On recreation the child fragment manager restores the existing child, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content, BottomSheetSaveKeyFragment().apply {
                    arguments = savedInstanceState
                }, "SaveKey")
                .commit()
        }
    }
}
