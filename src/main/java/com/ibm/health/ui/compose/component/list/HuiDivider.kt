/*
 * Draws thin divider lines and puts them between list entries, for lazy lists and for plain
 * columns. The lazy-list version wraps the caller's LazyListScope in a delegating object whose
 * item and items calls add a divider before every entry but the first, using a flag shared across
 * calls. The column version first records the entries from content, then lays them out with
 * dividers between them.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Fills the available width at the given thickness, so it draws a horizontal line.
 */
@Composable
fun HuiDivider(
    modifier: Modifier = Modifier,
    color: Color = HuiTheme.colors.background.onBackground20,
    thickness: Dp = 1.dp,
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(thickness)
            .background(color = color),
    )
}

/**
 * Fills the available height and is thickness wide, so the line it draws runs vertically.
 */
@Composable
fun HuiHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = HuiTheme.colors.background.onBackground20,
    thickness: Dp = 1.dp,
) {
    Box(
        modifier
            .fillMaxHeight()
            .width(thickness)
            .background(color = color),
    )
}

fun LazyListScope.withDividers(
    addBottomDivider: Boolean = true,
    addTopDivider: Boolean = true,
    divider: @Composable () -> Unit = { HuiDivider() },
    content: LazyListScope.() -> Unit,
) {
    // Set once any entry passes through the wrapper, so only later entries get a leading divider;
    // the top divider does not set it.
    var addDivider = false
    if (addTopDivider) item { divider() }
    // Only these item and items overloads are overridden; other LazyListScope calls reach the
    // outer scope through delegation and get no divider.
    content(
        object : LazyListScope by this {
            override fun item(
                key: Any?,
                contentType: Any?,
                content: @Composable LazyItemScope.() -> Unit
            ) {
                if (addDivider) {
                    this@withDividers.item { divider() }
                }
                this@withDividers.item(key, contentType, content)

                addDivider = true
            }

            override fun items(
                count: Int,
                key: ((index: Int) -> Any)?,
                contentType: (index: Int) -> Any?,
                itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
            ) {
                // An empty group adds nothing and leaves the flag unchanged.
                if (count == 0) return

                if (addDivider) this@withDividers.item { HuiDivider() }

                // Content and dividers alternate: even indexes map to content, odd indexes are dividers.
                fun contentIndex(index: Int): Int? =
                    if (index % 2 == 0) index / 2 else null

                // For count 3 this registers 5 entries: indexes 0, 2 and 4 show content 0, 1 and
                // 2, and indexes 1 and 3 show dividers.
                this@withDividers.items(
                    count = count * 2 - 1,
                    key = if (key != null) {
                        // A divider is keyed by the entry above it, so keyed groups never share a key.
                        { index: Int -> contentIndex(index)?.let(key) ?: "divider-${key(index / 2)}" }
                    } else {
                        null
                    },
                    contentType = { index: Int -> contentIndex(index)?.let(contentType) },
                    itemContent = { index ->
                        val updatedIndex: Int? = contentIndex(index)
                        if (updatedIndex != null) {
                            // updatedIndex is the caller's own index, so itemContent never sees
                            // the doubled range.
                            itemContent(updatedIndex)
                        } else {
                            divider()
                        }
                    },
                )
                addDivider = true
            }
        }
    )
    if (addBottomDivider) item { HuiDivider() }
}

/**
 * Shows the items added in [content] one after another with [divider] between them,
 * optionally also above the first and below the last one.
 */
@Composable
fun ColumnScope.withDividers(
    addBottomDivider: Boolean = true,
    addTopDivider: Boolean = true,
    divider: @Composable () -> Unit = { HuiDivider() },
    content: ColumnDividerScope.() -> Unit,
) {
    // Rebuilt each time this function composes; each item call and each items group is one entry.
    val items = mutableListOf<@Composable () -> Unit>()
    content(
        object : ColumnDividerScope {
            override fun item(content: @Composable () -> Unit) {
                items.add(content)
            }

            override fun items(count: Int, itemContent: @Composable (Int) -> Unit) {
                // Dividers here go only between the group's own rows; the divider before the group
                // comes from the loop below, even when count is 0.
                items.add {
                    for (index in 0 until count) {
                        if (index != 0) divider()
                        itemContent(index)
                    }
                }
            }
        }
    )
    if (addTopDivider) divider()

    // For item A then items(2), with both flags set, this emits divider, A, divider, row 0,
    // divider, row 1, divider; with no entries only the top and bottom dividers appear.
    items.forEachIndexed { index, item ->
        if (index != 0) {
            divider()
        }
        item()
    }

    if (addBottomDivider) {
        divider()
    }
}

/**
 * The row count is the list size at call time, and items[idx] is read when each row composes.
 */
fun <T> ColumnDividerScope.items(items: List<T>, itemContent: @Composable (T) -> Unit) {
    items(items.size) { idx ->
        itemContent(items[idx])
    }
}

fun <T> ColumnDividerScope.itemsIndexed(
    items: List<T>,
    itemContent: @Composable (idx: Int, T) -> Unit,
) {
    items(items.size) { idx ->
        itemContent(idx, items[idx])
    }
}
