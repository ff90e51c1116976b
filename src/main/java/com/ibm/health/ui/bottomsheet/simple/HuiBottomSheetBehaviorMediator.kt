/*
 * Keeps a Material bottom sheet expanded and turns a downward drag to half its height or lower
 * into a close request. attachTo must run first; until then bottomSheetBehavior is null and both
 * callbacks and setSwipeEnabled have no effect. onSlide records whether the offset has reached the
 * threshold. onStateChanged reads that flag to snap the sheet back, show the confirmation dialog,
 * or hide it, and reaching STATE_HIDDEN calls onClose.
 */
package com.ibm.health.ui.bottomsheet.simple

import android.content.res.Resources
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.ibmhealth_ui_common.R

class HuiBottomSheetBehaviorMediator(
    private val getDelegate: () -> HuiBottomSheetDelegate,
    private val onClose: () -> Unit,
    private val showConfirmationDialogOnClose: () -> Unit,
    private val topOffset: Int = androidDeps.resourceProvider.getDimensionPixelSize(R.dimen.ega_bottomsheet_margin_top),
) : BottomSheetBehavior.BottomSheetCallback() {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Holds the last onSlide result: for example, an offset of 0.4 makes the next settling or
     * collapsed state go to confirmation or hide, while 0.7 snaps back.
     */
    private var slideCloseTriggered: Boolean = false

    fun attachTo(behavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior = behavior
        behavior.addBottomSheetCallback(this)
        behavior.isHideable = true
        // Hideable with a peek height of 0 leaves no visible collapsed stop, so the sheet is
        // either expanded or hidden.
        behavior.peekHeight = 0

        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        setSwipeEnabled(true)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_SETTLING,
            BottomSheetBehavior.STATE_COLLAPSED ->
                if (slideCloseTriggered) {
                    // If the delegate wants confirmation, the sheet is pushed back to expanded
                    // while the dialog shows. Otherwise it is hidden, which re-enters this
                    // callback with STATE_HIDDEN.
                    bottomSheetBehavior?.state = if (getDelegate().shouldShowConfirmationAlertBeforeCancelling()) {
                        showConfirmationDialogOnClose()
                        BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        BottomSheetBehavior.STATE_HIDDEN
                    }
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }

            BottomSheetBehavior.STATE_HIDDEN ->
                onClose()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        slideCloseTriggered = slideOffset <= 0.5
    }

    fun setSwipeEnabled(isEnabled: Boolean) {
        bottomSheetBehavior?.isDraggable = isEnabled
        // With swipe on, the height is capped at the screen height minus topOffset; with swipe
        // off, the full screen height.
        bottomSheetBehavior?.maxHeight = Resources.getSystem().displayMetrics.heightPixels - if (isEnabled) topOffset else 0
    }
}
