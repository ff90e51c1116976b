/*
 * A composable function object that draws a flat Material TextButton whose content is
 * HuiButtonText, showing the label, the optional start and end icons and the caller's padding.
 * Both the TextButton and the buttonModifier chain receive the same realOnClick and
 * interactionSource, so pointer clicks and the modifier's click handling run one handler and
 * report to one interaction stream.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonColors
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.theme.HuiTheme

internal class HuiButtonText1(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val realOnClick: () -> Unit,
    private val onClickLabel: String,
    private val colors: ButtonColors,
    private val textStyle: TextStyle,
    private val label: String,
    private val textAlign: TextAlign,
    private val iconStart: (@Composable () -> Unit)?,
    private val iconEnd: (@Composable () -> Unit)?,
    private val contentPadding: PaddingValues
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = realOnClick,
            modifier = modifier
                .widthIn(min = 1.dp)
                .buttonModifier(
                    enabled = enabled,
                    interactionSource = interactionSource,
                    onClick = realOnClick,
                    onClickLabel = onClickLabel,
                    addPadding = false,
                    minHeight = HuiTheme.dimens.sixfold
                ),
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = null,
            shape = HuiTheme.shapes.button,
            border = null,
            colors = colors,
            contentPadding = PaddingValues(HuiTheme.dimens.defaultBorderWidth)
        ) {
            HuiButtonText(
                style = textStyle,
                label = label,
                textAlign = textAlign,
                padding = contentPadding,
                iconStart = iconStart,
                iconEnd = iconEnd
            )
        }
    }
}
