/*
 * Draws a filled primary Material Button from constructor values when the composable invoke
 * operator runs in a composition. The caller's modifier is extended by HuiButton.buttonModifier,
 * using the same interaction source that is handed to Button. Theme colors, shape and padding are
 * applied, and then HuiButton.Content draws the label with no icons.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.ibm.health.ui.compose.theme.HuiTheme

internal class PrimaryButtonContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource : MutableInteractionSource,
    private val realOnClick: () -> Unit,
    private val onClickLabel: String?,
    private val label: String,
    private val textAlign: TextAlign
) {
    @Composable
    operator fun invoke() {
        // onClickLabel is passed as given, so a null reaches buttonModifier unchanged, with no
        // default applied.
        val modifierToApply = with(HuiButton) {
            modifier.buttonModifier(
                enabled = enabled,
                interactionSource = interactionSource,
                realOnClick = realOnClick,
                onClickLabel = onClickLabel
            )
        }
        // When disabled, the brand accent gives way to an onBackground20 fill with onBackground50
        // content, so the button keeps a visible filled shape.
        val buttonColors = with(ButtonDefaults) {
            buttonColors(
                backgroundColor = HuiTheme.colors.brand.brandAccent,
                contentColor = HuiTheme.colors.brand.onBrandAccent,
                disabledBackgroundColor = HuiTheme.colors.background.onBackground20,
                disabledContentColor = HuiTheme.colors.background.onBackground50
            )
        }
        // The shape comes from the theme, not the fixed 8dp corners used by the attachment button.
        val buttonShape = HuiTheme.shapes.button
        // This goes to Button's contentPadding, so it surrounds the whole content slot: fivefold
        // horizontally and double vertically.
        val contentPaddingValues = PaddingValues(
            horizontal = HuiTheme.dimens.fivefold,
            vertical = HuiTheme.dimens.double
        )
        Button(
            onClick = realOnClick,
            modifier = modifierToApply,
            enabled = enabled,
            interactionSource = interactionSource,
            shape = buttonShape,
            colors = buttonColors,
            contentPadding = contentPaddingValues,
            content = {
                HuiButton.Content(
                    label = label,
                    textAlign = textAlign
                )
            }
        )
    }
}
