/*
 * Pairs a measured Placeable with an IntOffset and derives its size and edges from both, read
 * fresh on each access.
 */
package com.ibm.health.ui.compose.layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

internal data class Positioned(
    val placeable: Placeable,
    val position: IntOffset,
) {
    val width: Int get() = placeable.width
    val height: Int get() = placeable.height
    val x: Int get() = position.x
    val y: Int get() = position.y

    val left: Int get() = x
    val top: Int get() = y
    /**
     * For example, x 10 and width 40 give right 50.
     */
    val right: Int get() = x + width
    val bottom: Int get() = y + height
}
