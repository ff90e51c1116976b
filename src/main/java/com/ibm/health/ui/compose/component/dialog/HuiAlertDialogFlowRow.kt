/*
 * Measures each child against the incoming max width, packs the children greedily into rows in
 * child order, and places each row against the end of the layout width. Row lists built while
 * measuring are read back at placement: sequences and crossAxisPositions share one index per row.
 */
package com.ibm.health.ui.compose.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

/**
 * Row that wraps its children onto a new row whenever they would exceed the max width,
 * placing the children of each row at its end.
 */
@Composable
internal fun HuiAlertDialogFlowRow(
    mainAxisSpacing: Dp,
    crossAxisSpacing: Dp,
    content: @Composable () -> Unit
) {
    Layout(content = content) { measurables, constraints ->
        val sequences = mutableListOf<List<Placeable>>()
        var crossAxisSequenceSizes = mutableListOf<Int>()
        var crossAxisPositions = mutableListOf<Int>()

        var crossAxisSpaceUsed = 0

        var largestMainAxisSpaceUsed = 0

        val currentSequence = mutableListOf<Placeable>()
        var currentMainAxisSize = 0
        var currentCrossAxisSize = 0

        // Children keep zero minimums and unbounded height, but can never be wider than this
        // layout's max width.
        val childConstraints = Constraints(maxWidth = constraints.maxWidth)

        // An empty row accepts any child, so no row is ever empty. With maxWidth 300 and 8px
        // spacing, a row at 228 rejects a 90 wide child, because 228 + 8 + 90 = 326.
        fun canAddToCurrentSequence(placeable: Placeable) =
            currentSequence.isEmpty() || currentMainAxisSize + mainAxisSpacing.roundToPx() +
                placeable.width <= constraints.maxWidth

        // Spacing is added only between rows: heights 40 and 30 with 12px spacing give offsets 0
        // and 52, and a total of 82.
        fun startNewSequence() {
            if (sequences.isNotEmpty()) {
                crossAxisSpaceUsed += crossAxisSpacing.roundToPx()
            }
            // Copied because currentSequence is cleared and reused for the next row.
            sequences += currentSequence.toList()
            crossAxisSequenceSizes += currentCrossAxisSize
            crossAxisPositions += crossAxisSpaceUsed
            crossAxisSpaceUsed += currentCrossAxisSize
            largestMainAxisSpaceUsed = max(largestMainAxisSpaceUsed, currentMainAxisSize)

            currentSequence.clear()
            currentMainAxisSize = 0
            currentCrossAxisSize = 0
        }

        measurables.forEach { measurable ->
            val placeable = measurable.measure(childConstraints)
            if (!canAddToCurrentSequence(placeable)) {
                startNewSequence()
            }
            if (currentSequence.isNotEmpty()) {
                currentMainAxisSize += mainAxisSpacing.roundToPx()
            }
            currentSequence += placeable
            currentMainAxisSize += placeable.width
            currentCrossAxisSize = max(currentCrossAxisSize, placeable.height)
        }

        // Flushes the last row; with no children the height falls back to minHeight.
        if (currentSequence.isNotEmpty()) {
            startNewSequence()
        }

        // A bounded width is used in full, so rows end at the right edge.
        val mainAxisLayoutSize = if (constraints.maxWidth != Constraints.Infinity) {
            constraints.maxWidth
        } else {
            max(largestMainAxisSpaceUsed, constraints.minWidth)
        }

        val crossAxisLayoutSize = max(crossAxisSpaceUsed, constraints.minHeight)

        layout(mainAxisLayoutSize, crossAxisLayoutSize) {
            sequences.forEachIndexed { i, placeables ->
                val childrenMainAxisSizes = IntArray(placeables.size) { j ->
                    placeables[j].width +
                        if (j < placeables.lastIndex) mainAxisSpacing.roundToPx() else 0
                }
                // Bottom packs the sizes, each including its trailing gap, against the end of the
                // width, without using layout direction. Width 300 with sizes 128 and 100 gives x
                // of 72 and 200.
                val arrangement = Arrangement.Bottom // Bottom end!

                val arrangementSize = IntArray(placeables.size) { 0 }

                with(arrangement) {
                    this@Layout.arrange(
                        mainAxisLayoutSize, childrenMainAxisSizes,
                        arrangementSize
                    )
                }
                // Placeables across each row.
                placeables.forEachIndexed { j, placeable ->
                    placeable.place(
                        x = arrangementSize[j],
                        y = crossAxisPositions[i]
                    )
                }
            }
        }
    }
}
