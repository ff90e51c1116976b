package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.ibm.health.ui.compose.common.keyboardFocusBorder
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.common.rememberThrottled

/**
 * Throttled version of [IconButton].
 *
 * @param modifier Modifiers to apply on this composable
 * @param onClick Callback to execute when user clicks on the button
 * @param content Inner content of the button
 */
@Composable
fun HuiIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onClickLabel: String? = null,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    content: @Composable () -> Unit,
) = IconButton(
    onClick = rememberThrottled(onClick = onClick),
    modifier = modifier
        .keyboardFocusBorder(interactionSource, onClick)
        .semantics {
            // Gives screen readers the onClickLabel for the click action. This calls onClick
            // directly, without the throttle applied to pointer clicks.
            onClick(onClickLabel) {
                onClick()
                // Reports the action as handled to the accessibility service.
                true
            }
        },
    interactionSource = interactionSource,
    content = content
)
