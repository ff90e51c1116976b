/*
 * Draws an outlined attachment-style Material button from values fixed at construction, when the
 * composable invoke operator runs inside a composition. The click label falls back to a default,
 * and the caller's modifier is extended through HuiButton.buttonModifier. The same interaction
 * source is handed to both that modifier and OutlinedButton, so both see one stream of press and
 * focus events. Colors, border and shape come from HuiTheme or fixed sizes, and each optional icon
 * is wrapped with its own content color before HuiButton.Content lays out the label.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * invoke reads only these constructor fields, so showing changed values needs a new instance.
 */
internal class AttachmentButtonContent(
    private val onClickLabel: String?,
    private val defaultClickLabel: String,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val realOnClick: () -> Unit,
    private val label: String,
    private val textAlign: TextAlign,
    private val iconStart: (@Composable () -> Unit)?,
    private val iconEnd: (@Composable () -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // A null onClickLabel becomes defaultClickLabel, so buttonModifier here never gets a null
        // label, unlike the primary button.
        val onClickLabelToApply = onClickLabel ?: defaultClickLabel
        val modifierToApply = with(HuiButton) {
            modifier.buttonModifier(
                enabled = enabled,
                interactionSource = interactionSource,
                realOnClick = realOnClick,
                onClickLabel = onClickLabelToApply
            )
        }
        // When disabled the background is transparent, leaving only the border and the dimmed
        // content visible.
        val buttonColors = with(ButtonDefaults) {
            buttonColors(
                backgroundColor = HuiTheme.colors.background.backgroundSecondary,
                contentColor = HuiTheme.colors.background.onBackground100,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = HuiTheme.colors.background.onBackground70
            )
        }
        val buttonShape = RoundedCornerShape(8.dp)
        // The border follows enabled, going from onBackground60 to onBackground30 in the disabled
        // state to match the transparent background.
        val border = BorderStroke(
            width = 1.dp,
            color = if (enabled) {
                HuiTheme.colors.background.onBackground60
            } else {
                HuiTheme.colors.background.onBackground30
            }

        )

        // Horizontal padding is given to HuiButton.Content rather than to OutlinedButton, which
        // keeps its default contentPadding.
        OutlinedButton(
            onClick = realOnClick,
            modifier = modifierToApply,
            enabled = enabled,
            interactionSource = interactionSource,
            shape = buttonShape,
            border = border,
            colors = buttonColors,
            content = {
                val startIcon = iconStart?.let {
                    // A null iconStart gives a null startIcon through let, so Content gets no
                    // start slot. Otherwise the icon runs with LocalContentColor set to
                    // brandAccent70. That overrides the button's contentColor for anything reading
                    // that local, and the color does not switch with enabled.
                    @Composable {
                        CompositionLocalProvider(
                            LocalContentColor provides HuiTheme.colors.brand.brandAccent70
                        ) {
                            iconStart()
                        }
                    }
                }
                val endIcon = iconEnd?.let {
                    // The end icon is wrapped the same way but uses onBackground70, and a null
                    // iconEnd again stays null.
                    @Composable {
                        CompositionLocalProvider(
                            LocalContentColor provides HuiTheme.colors.background.onBackground70
                        ) {
                            iconEnd()
                        }
                    }
                }
                val contentPaddingValues = PaddingValues(
                    horizontal = HuiTheme.dimens.double
                )
                HuiButton.Content(
                    label = label,
                    textAlign = textAlign,
                    iconStart = startIcon,
                    iconEnd = endIcon,
                    contentPaddingValues = contentPaddingValues
                )
            }
        )
    }
}
