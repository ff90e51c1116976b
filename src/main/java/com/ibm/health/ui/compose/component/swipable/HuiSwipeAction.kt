package com.ibm.health.ui.compose.component.swipable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Represents an action that can be performed by swiping. This action should be used within a
 * [HuiSwipableItem] composable.
 *
 * @property[testTag] The test tag for this action.
 * @property[backgroundColor] The background color for this action.
 * @property[contentColor] The content color for this action. If set to [Color.Unspecified], the
 *   content color corresponding to [backgroundColor] is used.
 * @property[onClick] Called when this action is activated.
 * @property[onClickLabel] A label describing the action this item performs. For screen readers.
 * @property[content] The content to display in this action.
 *
 * @see [HuiSwipableItem]
 */
class HuiSwipeAction(
    val testTag: String,
    val backgroundColor: Color = Color.Unspecified,
    val contentColor: Color = Color.Unspecified,
    val onClick: () -> Unit,
    val onClickLabel: String,
    val content: @Composable () -> Unit,
)
