package com.ibm.health.ui.compose.component.list

import androidx.compose.runtime.Composable

/**
 * A class to generate a lazy list column with dividers in between.
 *
 * @see [Column] for more information.
 */
interface ColumnDividerScope {

    /**
     * Add a single item to the scope.
     *
     * @param [content] the content of the item
     */
    fun item(content: @Composable () -> Unit)

    /**
     * Add a [count] items.
     *
     * @param [count] the count of items
     * @param [itemContent] the content displayed by a single item
     */
    fun items(
        count: Int,
        itemContent: @Composable (index: Int) -> Unit
    )
}
