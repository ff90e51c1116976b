/*
 * Declares what a consent screen must offer to the code that drives it: loading, dialogs and
 * links, closing the bottom sheet, a title and heading, a consent checkbox, and a floating button
 * that shows a down arrow, a disabled consent button or an enabled one. Scroll position, scroll
 * view and child heights and an arrow threshold are exposed as plain integers so callers can
 * compare them.
 */
package com.ibm.health.ega.ui.common.hints

import android.view.View
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.links.CommonLinksView

interface BaseConsentView : LoadingView, DialogView, CommonLinksView {

    val fabState: BottomSheet.BottomBarState?
    val scrollViewMeasuredHeight: Int
    val scrollViewChildMeasuredHeight: Int
    val nestedChildHeight: Int
    val scrollY: Int
    val arrowButtonThresholdMeasurement: Int
    val heading: String
    val isConsentChecked: Boolean
    fun dismissBottomSheet()
    fun dismissBottomSheetWithConfirmation()

    /**
     * This has an empty default body, so an implementation with nothing to do here need not
     * override it; the same holds for disableBackArrow, requestRefresh and both paragraph setters.
     */
    fun dismissBottomSheetWithoutRefresh() {}

    fun enableBackArrow()
    fun disableBackArrow() {}
    fun setTitle(textRes: Int)
    fun setSubTitle(textRes: Int?)
    fun onDownArrowClicked(): Boolean
    fun setHeading(textRes: Int)
    fun setConsentCheckBoxListener(listener: (View) -> Unit)
    fun unformattedConsentText(): String
    fun setNestedScrollOnScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener)
    fun hideSideButtons()
    fun setFabToDisabledConsentButton()
    fun setFabToEnabledConsentButton()
    fun requestRefresh() {}
    fun goToNextScreen()
    fun setFabToDownArrow()
    fun setDataExchangeParagraph(@StringRes textRes: Int) {}
    fun setDescriptionParagraph(@StringRes textRes: Int) {}
    fun setOnOpenArrowOrButton(scrollActionListener: (NestedScrollView) -> Unit)
}
