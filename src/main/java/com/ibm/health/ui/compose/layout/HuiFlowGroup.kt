/*
 * Lays out child composables in rows that wrap when the next child would pass the maximum width,
 * and can center each row. The measure policy puts the first child at the origin and folds over
 * the rest, so each child either continues the current row or opens a new one below that row's
 * tallest child. The resulting Positioned list is placed as it is, or, for centered rows, passed
 * through moveItemsXBy to recompute x offsets before placeItems places each child.
 */
package com.ibm.health.ui.compose.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import com.ibm.health.ui.compose.component.chip.HuiChoiceChip
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.loremIpsumOf

/**
 * Only Arrangement.Center changes placement; every other horizontal arrangement lays rows out from
 * the left edge.
 */
@Composable
fun HuiFlowGroup(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalSpacing: Dp = HuiTheme.dimens.one,
    horizontalSpacing: Dp = HuiTheme.dimens.one,
    content: @Composable () -> Unit
) {
    Layout(modifier = modifier, content = content,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                if (measurables.isEmpty()) return layout(0, 0) {}

                // Fractional pixels are truncated, so 1.5px of spacing becomes 1px.
                val verticalSpacingPx = verticalSpacing.toPx().toInt()
                val horizontalSpacingPx = horizontalSpacing.toPx().toInt()

                // Each child is measured once with the parent's full constraints; the fold carries
                // all positioned children so the wrap check can look back at the last one and at
                // the whole current row.
                val placeables = measurables.subList(1, measurables.size).fold(listOf(Positioned(measurables.first().measure(constraints), IntOffset(0, 0)))) { acc, measurable ->
                    val last = acc.last()
                    val placeable = measurable.measure(constraints)
                    // Wrap to the next row when the item (including its gap) would exceed the available width
                    val newPosition = if (last.right + horizontalSpacingPx + placeable.width > constraints.maxWidth) {
                        // The new row starts below the tallest item of the previous row.
                        IntOffset(x = 0, y = acc.filter { it.y == last.y }.maxOf { it.bottom } + verticalSpacingPx)
                    } else {
                        IntOffset(x = last.right + horizontalSpacingPx, y = last.y)
                    }
                    // Appending keeps composition order, which the Center branch relies on when it
                    // takes each row's last element as its rightmost child.
                    acc + Positioned(placeable, newPosition)
                }

                // The height is the lowest bottom of all items, so a tall item in the last row fits.
                return layout(width = if (placeables.isEmpty()) 0 else constraints.maxWidth, height = placeables.maxOfOrNull { it.bottom } ?: 0) {
                    when (horizontalArrangement) {
                        Arrangement.Center -> {
                            placeables
                                .groupBy { it.top }
                                .values
                                .forEach {
                                    // remainingSpaceToFill is the free width right of the row;
                                    // spacing spreads that space plus the existing gaps over size
                                    // + 1 slots, one at each edge and one between each pair. For
                                    // three 50px children with 8px gaps in 300px: right is 166,
                                    // remaining 134, total 16, spacing 150 / 4 = 37, so x becomes
                                    // 37, 124 and 211.
                                    val remainingSpaceToFill = constraints.maxWidth - it.last().right
                                    val totalSpacing = (it.size - 1) * horizontalSpacingPx
                                    val spacing = (remainingSpaceToFill + totalSpacing) / (it.size + 1)
                                    when {
                                        // A row that already fills or overflows the width keeps
                                        // its measured positions.
                                        remainingSpaceToFill <= 0 ->
                                            placeItems(placeables, it)

                                        // Reached for a single-child row or a zero gap; a lone
                                        // 100px child in 300px gets spacing 200 / 2 = 100 and sits
                                        // centered.
                                        totalSpacing <= 0 ->
                                            placeItems(placeables, it.moveItemsXBy(firstOffset = spacing, gap = horizontalSpacingPx))

                                        // When even distribution would shrink gaps below the
                                        // requested spacing, the row keeps its gaps and is shifted
                                        // by half the free space instead.
                                        spacing < horizontalSpacingPx ->
                                            placeItems(placeables, it.moveItemsXBy(firstOffset = remainingSpaceToFill / 2, gap = horizontalSpacingPx))

                                        else ->
                                            placeItems(placeables, it.moveItemsXBy(firstOffset = spacing, gap = spacing))
                                    }
                                }
                        }

                        // Start keeps the x offsets from measurement, so rows hug the left edge.
                        Arrangement.Start ->
                            placeItems(placeables, placeables)

                        // Other arrangements are not supported and are placed like Start.
                        else ->
                            placeItems(placeables, placeables)
                    }
                }
            }
        }
    )

}

/**
 * Rebuilds x offsets from left to right: the first item starts at firstOffset, and each later item
 * starts gap pixels after the previous moved item's x plus its width; y is unchanged.
 */
private fun List<Positioned>.moveItemsXBy(firstOffset: Int, gap: Int): List<Positioned> =
    withIndex().fold(emptyList()) { acc, (index, positioned) ->
        positioned.copy(
            position = IntOffset(
                x = (acc.lastOrNull()?.run { position.x + width } ?: 0) + if (index == 0) firstOffset else gap,
                y = positioned.position.y
            )
        ).let { acc + it }
    }

/**
 * Places only the items in the second list, at their stored offsets.
 */
private fun Placeable.PlacementScope.placeItems(placeables: List<Positioned>, items: List<Positioned>) {
    items.forEach {
        val (placeable, position) = it
        placeable.place(position.x, position.y)
    }
}

/**
 * Emits eleven chips tagged with their index; chip 1 gets nine words and every other chip i gets i
 * % 9 + 1 words, and chips 3, 5, 8 and 10 are selected, giving rows of varied widths.
 */
@Composable
private fun DummyChips() {
    (1..11).forEach { i ->
        HuiChoiceChip(
            modifier = Modifier.testTag(i.toString()),
            text = if (i == 1) loremIpsumOf(count = 9) else loremIpsumOf(i % 9 + 1),
            selected = (i % 5) % 3 == 0,
            onClick = { }
        )
    }
}

/**
 * Shows two left-aligned groups stacked in a 300 by 250 dp preview.
 */
@Preview(name = "HuiFlowGroup", showBackground = true, widthDp = 300, heightDp = 250)
@Composable
fun HuiFlowGroup_Start_Preview() {
    HuiPreviewTheme {
        Column {
            Text(text = "Arrangement Top")
            HuiFlowGroup(modifier = Modifier.fillMaxWidth()) { DummyChips() }
            Text(text = "Arrangement Bottom")
            HuiFlowGroup(modifier = Modifier.fillMaxWidth()) { DummyChips() }
        }
    }
}

/**
 * Same layout as the Start preview, but with centered rows.
 */
@Preview(name = "HuiFlowGroup", showBackground = true, widthDp = 300, heightDp = 250)
@Composable
fun HuiFlowGroup_Center_Preview() {
    HuiPreviewTheme {
        Column {
            Text(text = "Arrangement Top")
            HuiFlowGroup(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) { DummyChips() }
            Text(text = "Arrangement Bottom")
            HuiFlowGroup(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) { DummyChips() }
        }
    }
}
