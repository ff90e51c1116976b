/*
 * Declares the calls that set up a bottom sheet's header, the colour, icon, text and loading state
 * of its bottom action button, and its content. It also wires callbacks for the right button and
 * the title. Content goes in through setContentView, with an optional view below it and a flag for
 * whether it holds an input field.
 */
package com.ibm.health.ui.bottomsheet.simple

import android.view.View
import androidx.annotation.DrawableRes

interface HuiBottomSheet {
    fun configureTitle(title: String? = null)
    fun configureTopView(title: String? = null,
                         subtitle: String? = null,
                         titleMaxLines: Int = DEFAULT_TITLE_MAX_LINES)

    fun configureBottomViewColor(colorResId: Int)
    fun configureActionButtonIcon(iconResId: Int)
    fun configureActionButtonText(textResId: Int)
    fun configureActionButtonLoading()

    fun setContentView(scrollView: View,
                       contentBottomView: View? = null,
                       hasInputField: Boolean = false)
    fun setRightButtonAction(action: () -> Unit)
    /**
     * The empty default body lets implementations ignore title taps.
     */
    fun setTitleAction(action: () -> Unit) {}

    fun setRightButtonIcon(@DrawableRes drawableRes: Int)
    fun setRightButtonVisible(visible: Boolean)
    fun setTitleVisibility(visible: Boolean)

    private companion object {
        // Default for titleMaxLines in configureTopView.
        private const val DEFAULT_TITLE_MAX_LINES = 4
    }
}
