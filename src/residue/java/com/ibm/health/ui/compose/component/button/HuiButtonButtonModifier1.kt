/*
 * A composable function object that decorates an incoming Modifier as a button. It applies a
 * minimum touch height, then a keyboard focus border that also receives the click handler, then
 * click semantics whose property block is a HuiButtonButtonModifier111.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.ibm.health.ui.compose.common.keyboardFocusBorder
import com.ibm.health.ui.compose.theme.HuiTheme

internal class HuiButtonButtonModifier1(
    private val minHeight: Dp?,
    private val interactionSource: MutableInteractionSource,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val addPadding: Boolean,
    private val onClickLabel: String
) : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(
        thisComposed: Modifier
    ): Modifier {
        // A null minHeight falls back to the theme's sevenfold dimension; HuiButtonText1 passes
        // sixfold instead.
        val minimumTouchHeight = minHeight?: HuiTheme.dimens.sevenfold
        val modifier = thisComposed
            .heightIn(min = minimumTouchHeight)
            .keyboardFocusBorder(
                interactionSource = interactionSource,
                onClick = onClick,
                onClickEnabled = enabled,
                addPadding = addPadding
            )

        return modifier.semantics(
            mergeDescendants = false,
            properties = remember(onClickLabel, onClick) {
                HuiButtonButtonModifier111(onClickLabel, onClick)
            }
        )
    }
}
