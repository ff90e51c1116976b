package com.ibm.health.ui.bottomsheet

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import com.ibm.health.ui.util.parentHierarchy

/**
 * A global focus change listener which scrolls the content so that a newly focused view
 * is not hidden behind the bottom bar.
 */
internal class FocusScrollListener(
  private val fragment: BaseBottomSheetFragment
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    @Suppress("ReturnCount")
    override fun onGlobalFocusChanged(oldFocusView: View?, newFocusView: View?) {
        if (newFocusView == null) return
        var difference: Int = fragment.differenceBetweenBottomAndBottomBarTop(view = newFocusView)
        // A difference of zero or less means no scrolling is needed; nothing happens once the
        // fragment has lost its view.
        if (difference <= 0 || fragment.view == null) return

        // a custom scroll handler scrolls once by the bottom bar height
        val handler = fragment.focusChangedScrollHandler
        if (handler != null) {
            // The custom handler scrolls by the full bar height, not by the computed difference.
            handler.scrollBy(0, fragment.bottomBarHeight)
            return
        }

        newFocusView.parentHierarchy()
            .forEach {
                if (it is ScrollView ||
                    it is ScrollingView
                ) {
                    // canScrollVertically(1) checks for room to scroll down, so parents already at
                    // their end are skipped.
                    if (it.canScrollVertically(1)) {
                        it.scrollBy(0, difference)
                        // recompute and continue with the next scrollable parent if still necessary
                        difference = fragment.differenceBetweenBottomAndBottomBarTop(view = newFocusView)
                        // Stop once the view clears the bar; otherwise the remaining difference
                        // goes to the next scrollable ancestor.
                        if (difference <= 0) return
                    }
                }
            }
    }
}
