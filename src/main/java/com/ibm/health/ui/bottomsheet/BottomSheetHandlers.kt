package com.ibm.health.ui.bottomsheet

import androidx.fragment.app.Fragment
import com.ibm.health.common.navigation.android.findInHierarchyOrNull

/** Is told to reload its content when a bottom sheet above it closes with a refresh. */
interface RefreshListener {
    fun onRequestRefresh()
}

/** A bottom sheet content that reacts to taps on the sheet's title. */
interface BottomSheetTitleClickedHandler {
    fun onBottomSheetTitleClicked(bottomSheet: BottomSheet)
}

/** A bottom sheet content that scrolls itself when the focus moves behind the bottom bar. */
interface FocusChangedScrollHandler {
    fun scrollBy(x: Int, y: Int)
}

/** Is told when the keyboard opened in its bottom sheet. */
interface KeyboardListener {
    fun consumeKeyboardOpened()
}

/** Asks the screen below this fragment, or else the nearest one above it, to refresh. */
fun Fragment.executeRefresh() {
    val refreshListener = parentFragmentManager.fragments.lastOrNull { it is RefreshListener } as? RefreshListener
        ?: findInHierarchyOrNull<RefreshListener>()
    refreshListener?.onRequestRefresh()
}
