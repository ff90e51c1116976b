/*
 * A bottom sheet that, on first creation, puts the anamnesis PDF fragment into its content view
 * through the child fragment manager.
 */
package com.ibm.health.ega.ui.anamnesis.pdf

import android.os.Bundle
import android.view.View
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

class AnamnesisPdfBottomSheet() : HuiBaseBottomSheetFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is skipped on recreation, when the child fragment manager already restores the
        // fragment and its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(contentView.id, AnamnesisPdfFragment.createInstance(), TAG)
                .commit()
        }
    }

    companion object {
        private const val TAG = "AnamnesisGeneratePdf"

        fun createInstance() = AnamnesisPdfBottomSheet()
    }
}
