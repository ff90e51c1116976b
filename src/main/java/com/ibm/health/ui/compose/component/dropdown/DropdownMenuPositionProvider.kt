/*
 * Places a dropdown popup beside its anchor: calculatePosition converts the dp offset and margin
 * to pixels with the given density, tries horizontal and vertical candidates in a fixed order,
 * keeps the first that fits the window, and reports the anchor and resulting menu rectangle to
 * onPositionCalculated before returning the offset.
 */
package com.ibm.health.ui.compose.component.dropdown

import androidx.compose.ui.unit.dp

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

@Immutable
data class DropdownMenuPositionProvider(
    /**
     * Desired offset between the top start corner of the anchor and top start corner of the menu item.
     */
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit = DropdownMenuPositionProviderDefaultCallback
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Horizontal position
        val margin = with(density) { menuVerticalMargin.roundToPx() }
        val toRight = anchorBounds.left + with(density) { contentOffset.x.roundToPx() }
        val toLeft = anchorBounds.right -
            with(density) { contentOffset.x.roundToPx() } - popupContentSize.width
        // Puts the menu's right edge on the window's right edge.
        val toCenter = (windowSize.width - popupContentSize.width)

        val x = (
            if (layoutDirection == LayoutDirection.Ltr) {
                // Ltr tries the anchor's start side first; anchor left 100, offset 0, popup width
                // 400 in a 1080 window gives x = 100.
                sequenceOf(toRight, toLeft, if (anchorBounds.left < 0) 0 else toCenter)
            } else {
                sequenceOf(toLeft, toRight, if (anchorBounds.right <= windowSize.width) 0 else toCenter)
            }
            ).firstOrNull {
            // A candidate fits only if the whole menu lies inside the window width; if none fits,
            // toLeft is used even when off-screen.
            it >= 0 && it + popupContentSize.width <= windowSize.width
        } ?: toLeft

        // Vertical position
        val toBottom = maxOf(anchorBounds.bottom + with(density) { contentOffset.y.roundToPx() }, margin)
        val toTop = anchorBounds.top - with(density) { contentOffset.y.roundToPx() } - popupContentSize.height
        val toCentre = anchorBounds.top - popupContentSize.height / 2
        val bottomMargin = windowSize.height - popupContentSize.height - margin
        // Candidates must keep margin pixels clear of both window edges; window 2000, margin 144,
        // popup 600, anchor 1400 to 1500: toBottom ends at 2100 past 1856, so toTop gives 800.
        val y = sequenceOf(toBottom, toTop, toCentre, bottomMargin).firstOrNull {
            it >= margin && it + popupContentSize.height <= windowSize.height - margin
        } ?: toTop

        // Runs on every calculation; the default callback ignores the bounds.
        onPositionCalculated(
            anchorBounds,
            IntRect(
                left = x,
                top = y,
                right = x + popupContentSize.width,
                bottom = y + popupContentSize.height
            )
        )
        return IntOffset(x = x, y = y)
    }
}

/** The space kept between a dropdown menu and the top and bottom of the window. */
private val menuVerticalMargin = 48.dp
