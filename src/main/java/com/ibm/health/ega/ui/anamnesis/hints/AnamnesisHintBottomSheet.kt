package com.ibm.health.ega.ui.anamnesis.hints

import android.os.Bundle
import android.view.View
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

/**
 * Host bottom sheet for the anamnesis service agreement hint.
 */
class AnamnesisHintBottomSheet : HuiBaseBottomSheetFragment() {
    companion object {
        const val BOTTOM_SHEET_TAG = "AnamnesisHintBottomSheet"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on first creation: after recreation the child fragment manager restores the hint.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(contentView.id, AnamnesisHintFragmentNav().build(), BOTTOM_SHEET_TAG)
                .commit()
        }
    }
}
