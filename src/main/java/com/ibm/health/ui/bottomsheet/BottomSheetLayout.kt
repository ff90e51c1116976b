/*
 * Gives typed access to the header, content, bottom bar, close and action views of the bottom
 * sheet layout that this frame holds. It also changes their visibility and transparency in groups.
 * setBottomBarVisible and setBottomBarAlpha treat the bottom bar and the floating button as one
 * unit, while hideFab and showFabAnimated change the button alone.
 */
package com.ibm.health.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ibm.health.ui.databinding.EgaCommonBaseBottomsheetBinding

/** The frame of a bottom sheet: header, content and bottom bar of ega_common_base_bottomsheet. */
class BottomSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Bound lazily because bind looks the children up inside this view, so it only succeeds once
     * they have been added.
     */
    private val binding by lazy { EgaCommonBaseBottomsheetBinding.bind(this) }

    val title get() = binding.egaBottomsheetHeaderTitle
    val subtitle get() = binding.egaBottomsheetHeaderSubtitle
    val topRightText get() = binding.egaBottomsheetHeaderTopRightText
    val fab get() = binding.egaBottomsheetFab
    val bottomSheetHeader get() = binding.egaBottomsheetHeader
    val bottomSheetBottomBar get() = binding.egaBottomsheetBottombar
    val bottomSheetClose get() = binding.egaBottomsheetClose
    val bottomSheetLeftAction get() = binding.egaBottomsheetLeftAction
    val bottomSheetRightAction get() = binding.egaBottomsheetRightAction
    val bottomSheetRoundedSheet get() = binding.egaRoundedsheet
    val roundedSheetContent get() = binding.egaRoundedsheetContent

    fun setBottomBarVisible(isVisible: Boolean) {
        bottomSheetBottomBar.isVisible = isVisible
        fab.isVisible = isVisible
    }

    fun hideFab() {
        // Stops a fade-in started by showFabAnimated, so it does not keep changing the hidden
        // button's alpha.
        fab.animate().cancel()
        fab.isVisible = false
    }

    fun showFabAnimated() {
        // An already visible button is left as it is, so a second call does not restart the fade.
        if (fab.isVisible) return
        // Alpha drops to zero before the button becomes visible, so the first drawn frame is
        // transparent instead of fully opaque.
        fab.alpha = 0f
        fab.isVisible = true
        fab.animate().alpha(1f).start()
    }

    fun setContentAlpha(alpha: Float) {
        roundedSheetContent.alpha = alpha
    }

    fun setBottomBarAlpha(alpha: Float) {
        bottomSheetBottomBar.alpha = alpha
        fab.alpha = alpha
    }

    fun setSheetAlpha(alpha: Float) {
        bottomSheetRoundedSheet.alpha = alpha
    }
}
