/*
 * Hosts the anamnesis upload screen in a bottom sheet with the close icon hidden, placing the
 * upload fragment into the sheet's content view.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.upload

import android.os.Bundle
import android.view.View

import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class AnamnesisUploadBottomSheet : HuiBaseBottomSheetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCloseIcon(false)

        // Only on first creation, because after recreation the child fragment manager restores the
        // upload fragment itself.
        if (savedInstanceState == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(
                        contentView.id,
                        AnamnesisUploadFragmentNav().build(),
                        BOTTOM_SHEET_TAG
                    ).commit()
        }
    }

    companion object {
        const val BOTTOM_SHEET_TAG = "AnamnesisUploadBottomSheet"
    }
}
