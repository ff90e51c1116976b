/*
 * Hosts the security key QR scan inside a bottom sheet and reports a Unit screen result once
 * recovery finishes. On first creation it puts a SecurityKeyScanFragment into the sheet's content
 * container. That child later calls onKeyRecoveredSuccessfully through its parent to set the
 * result.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.scan

import android.os.Bundle
import android.view.View

import androidx.core.view.updatePadding
import androidx.fragment.app.commit

import com.ibm.health.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Bottom sheet to use to scan a security QR code from a recovery operation
 */
internal class RecoverySecurityKeyScanBottomSheet : HuiBaseBottomSheetFragment(), ScreenResultType<Unit> {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is added only on a fresh start, so a restored instance keeps the fragment that
        // the fragment manager recreated instead of replacing it.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(R.id.ega_hui_bottom_sheet_content, SecurityKeyScanFragment(), "SECURITY_KEY_OPTIONS")
            }
        }

        setBottomViewVisibility(true)
        setBackButtonVisibility(true)
        setTitleVisibility(false)
        setState(2)
        val bottomSheetView = (bottomSheetView as View)
        // Drops the top padding and leaves the other three sides unchanged.
        bottomSheetView.updatePadding(
            top = 0,
            bottom = bottomSheetView.paddingBottom,
            left = bottomSheetView.paddingLeft,
            right = bottomSheetView.paddingRight
        )
    }

    /**
     * Called by SecurityKeyScanFragment.navigateToTimeline.
     */
    fun onKeyRecoveredSuccessfully() {
        setScreenResult(Unit)
    }
}
