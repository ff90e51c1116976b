/*
 * Lets a scrolling view replace its focus search with a lambda that picks the next focus target.
 * Either setter installs a lambda that calls getFocusTarget, which asks FocusFinder for the next
 * focusable view inside this view. When focus would leave this view, getFocusTarget hands it to
 * the first or second target view, or keeps it on the focused view. Implementers must be
 * ViewGroups, because getFocusTarget casts them to one. The bottom sheet path and the embedded
 * fragment path resolve focus the same way.
 */
package com.ibm.health.ui.util

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScrollingView

interface OverwriteFocusSearchView : ScrollingView {

    /**
     * Holds the lambda installed by the setters; it takes a View.FOCUS_* direction and the focused
     * view and returns the view to focus.
     */
    var overwriteFocusSearch: (Int, View?) -> View?

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated(message = "Only use for old bottom sheets using `com.ibm.health.ui.bottomsheet.BottomSheetDelegate`")
    fun setFocusSearchForBottomSheet(targetViews: Pair<View?, View?>?) {
        overwriteFocusSearch = { direction, focused ->
            getFocusTargetForBottomSheet(
                thisView = this,
                direction = direction,
                focused = focused,
                firstTargetView = targetViews?.first,
                secondTargetView = targetViews?.second
            )
        }
    }

    fun setFocusSearchForEmbeddedFragment(targetViews: Pair<View?, View?>?) {
        overwriteFocusSearch = { direction, focused ->
            getFocusTargetForEmbeddedFragment(
                thisView = this,
                direction = direction,
                focused = focused,
                firstTargetView = targetViews?.first,
                secondTargetView = targetViews?.second
            )
        }
    }
}

/**
 * The view focus moves to from [focused] in [direction]: the next one inside [thisView], and past
 * its ends the [firstTargetView] (going up or back) or the [secondTargetView] (going down or on).
 */
private fun getFocusTarget(
    thisView: OverwriteFocusSearchView,
    direction: Int,
    focused: View?,
    firstTargetView: View?,
    secondTargetView: View?,
): View? {
    val next = FocusFinder.getInstance().findNextFocus(thisView as ViewGroup, focused, direction)
    return next ?: when (direction) {
        // Example: FOCUS_UP from the top item finds no next view, so focus goes to the first
        // target, or stays put if that target is null.
        View.FOCUS_UP, View.FOCUS_BACKWARD -> firstTargetView ?: focused
        View.FOCUS_DOWN, View.FOCUS_FORWARD -> secondTargetView ?: focused
        else -> focused
    }
}

internal fun getFocusTargetForBottomSheet(
    thisView: OverwriteFocusSearchView,
    direction: Int,
    focused: View?,
    firstTargetView: View?,
    secondTargetView: View?,
): View? = getFocusTarget(thisView, direction, focused, firstTargetView, secondTargetView)

internal fun getFocusTargetForEmbeddedFragment(
    thisView: OverwriteFocusSearchView,
    direction: Int,
    focused: View?,
    firstTargetView: View?,
    secondTargetView: View?,
): View? = getFocusTarget(thisView, direction, focused, firstTargetView, secondTargetView)
