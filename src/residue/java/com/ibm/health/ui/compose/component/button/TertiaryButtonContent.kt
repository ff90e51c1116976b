/*
 * Draws an outlined, transparent-filled button like the secondary one, but with elevation fivefold
 * instead of sixfold and padding double by one instead of triple by one-half. The constructor
 * captures the settings, and invoke reads theme values on each composition. It shares the click
 * handler and interaction source between HuiButton.buttonModifier and OutlinedButton before
 * placing HuiButton.Content inside.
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

class TertiaryButtonContent(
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
        // Only buttonModifier sees this value, because OutlinedButton is given elevation null.
        val elevation = HuiTheme.dimens.fivefold
        // This shadows the constructor modifier, so OutlinedButton gets the derived modifier
        // rather than the raw one.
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
        val padding = PaddingValues(
            horizontal = HuiTheme.dimens.double,
            vertical = HuiTheme.dimens.one
        )
        val shape = HuiTheme.shapes.button
        val borderWidth = 1.dp
        // The border colour tracks enabled: brandAccent70 when true and onBackground30 when false.
        val borderColor =
            if (enabled) HuiTheme.colors.brand.brandAccent70 else HuiTheme.colors.background.onBackground30
        val border = BorderStroke(borderWidth, borderColor)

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
            // The label, alignment and loading flag pass through unchanged, while the styling
            // above is applied to the surrounding button.
            HuiButton.Content(
                label = label,
                textAlign = textAlign,
                isLoading = isLoading
            )
        }
    }
}
