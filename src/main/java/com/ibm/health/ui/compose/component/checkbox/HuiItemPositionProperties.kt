/*
 * Holds a zero-based item position and the number of items in its group.
 */
package com.ibm.health.ui.compose.component.checkbox

data class HuiItemPositionProperties(
    val itemPosition: Int,
    val totalItems: Int
)
