package com.ibm.health.ui.compose.component.swipable

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Dp

/**
 * Defines the scope for swipable content.
 *
 * @param[state] The state of the swipable.
 * @param[openedFraction] The fraction to which the swipable is opened.
 * @param[startPadding] The start padding of the swipable content.
 *
 * @see [HuiSwipableItem]
 */
data class SwipeScope(
    val state: SwipeableState<Boolean>,
    val openedFraction: Float,
    val startPadding: Dp,
)
