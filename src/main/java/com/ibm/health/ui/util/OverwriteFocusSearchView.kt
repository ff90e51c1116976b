package com.ibm.health.ui.util

import android.view.View
import androidx.core.view.ScrollingView

interface OverwriteFocusSearchView : ScrollingView {

    var overwriteFocusSearch: (Int, View) -> View

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated(message = "Only use for old bottom sheets using `com.ibm.health.ui.bottomsheet.BottomSheetDelegate`")
    fun setFocusSearchForBottomSheet(targetViews: Pair<View?, View?>?) {
        // Replaces any earlier overwriteFocusSearch, so the last setter called wins. targetViews
        // is captured now, and a null pair passes null for both targets.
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
        // Same replacement rule as the bottom sheet variant: this lambda overwrites any earlier
        // one, and a null pair gives two null targets.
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
