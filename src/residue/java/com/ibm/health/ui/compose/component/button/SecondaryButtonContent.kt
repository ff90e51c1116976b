/*
 * Draws an outlined button with a transparent fill and is used as a composable content lambda: the
 * constructor captures every setting, and invoke reads theme values each time it composes. The
 * same click handler and interaction source go both to HuiButton.buttonModifier and to
 * OutlinedButton, and the label, alignment and loading flag pass unchanged to HuiButton.Content.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.theme.HuiTheme

class SecondaryButtonContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val realOnClick: () -> Unit,
    private val onClickLabel: String?,
    private val label: String,
    private val textAlign: TextAlign,
    private val isLoading: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only buttonModifier receives this value; the OutlinedButton itself is given a null
        // elevation.
        val elevation = HuiTheme.dimens.sixfold
        // This local name shadows the constructor property, so from here on modifier means the
        // result of buttonModifier, and that result is what OutlinedButton receives.
        val modifier = HuiButton.buttonModifier(
            modifier,
            enabled,
            interactionSource,
            realOnClick,
            onClickLabel,
            false,
            elevation
        )
        val colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = HuiTheme.colors.brand.brandAccent70,
            disabledContentColor = HuiTheme.colors.background.onBackground70
        )
        val shape = HuiTheme.shapes.button
        val borderWidth = 1.dp
        // The border colour depends only on enabled: brandAccent70 when true and onBackground30
        // when false. The text colour follows the same flag through colors.
        val borderColor = if (enabled) HuiTheme.colors.brand.brandAccent70
        else HuiTheme.colors.background.onBackground30
        val border = BorderStroke(borderWidth, borderColor)
        val padding = PaddingValues(
            horizontal = HuiTheme.dimens.triple,
            vertical = HuiTheme.dimens.oneHalf
        )

        OutlinedButton(
            onClick = realOnClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            elevation = null,
            shape = shape,
            border = border,
            colors = colors,
            contentPadding = padding
        ) {
            HuiButton.Content(
                label = label,
                textAlign = textAlign,
                isLoading = isLoading
            )
        }
    }
}
