@file:JvmName("HuiSwipeActionKt")

package com.ibm.health.ui.compose.component.swipable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.theme.huiContentColorFor

/**
 * Display a [HuiSwipeAction] with this [modifier][Modifier].
 *
 * @param[modifier] The [Modifier] for the action.
 * @param[backgroundColor] The background color for the action.
 * @param[contentColor] The content color for the action. If set to [Color.Unspecified], the
 *   content color corresponding to [backgroundColor] is used.
 * @param[onClick] Called when the action itself is activated.
 * @param[onClickLabel] A label describing the action this clickable performs. For screen readers.
 * @param[content] The content to display in the action.
 */
@Composable
fun HuiSwipeAction(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    onClick: () -> Unit,
    onClickLabel: String,
    content: @Composable () -> Unit,
) {
    // The click handler follows fillMaxSize, so the whole filled area acts as one button.
    Box(
        modifier = modifier
            .background(color = backgroundColor)
            .fillMaxSize()
            .huiClickable(onClickLabel = onClickLabel, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Color.Unspecified means "not set", so the content color falls back to the one paired
        // with backgroundColor and stays readable on it.
        val resolvedContentColor =
            if (contentColor != Color.Unspecified) {
                contentColor
            } else {
                huiContentColorFor(backgroundColor)
            }
        // Content reading LocalContentColor, such as icons and text, picks up the resolved color
        // without being passed it.
        CompositionLocalProvider(LocalContentColor provides resolvedContentColor, content = content)
    }
}
