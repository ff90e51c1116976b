@file:Suppress("DEPRECATION_ERROR")

package com.ibm.health.ui.compose.common

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.ibm.health.ui.compose.theme.HuiColors
import com.ibm.health.ui.compose.theme.HuiDimens
import com.ibm.health.ui.compose.theme.HuiTheme
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * An [Indication] that draws a keyboard focus border around focused content.
 *
 * @param drawOutside Whether to draw the focus border outside the content instead of inside it.
 * @param cornerRadius The corner radius of the focus border.
 */
internal class KeyboardFocusIndication(
    private val drawOutside: Boolean,
    private val cornerRadius: Dp,
) : Indication {
    @Composable
    override fun rememberUpdatedInstance(
        interactionSource: InteractionSource,
    ): IndicationInstance {
        // The State object itself is handed to the instance, which reads it at draw time, so focus
        // changes redraw without rebuilding the instance.
        val focused = huiCollectIsFocusedAsState(interactionSource = interactionSource)
        val colors = HuiTheme.colors
        val paddings = HuiTheme.dimens
        val density = LocalDensity.current
        val radius = CornerRadius(
            x = with(density) { cornerRadius.toPx() },
            y = with(density) { cornerRadius.toPx() },
        )
        // Rebuilt only when the source, colors, dimens, placement or radius change.
        return remember(interactionSource, colors, paddings, drawOutside, radius) {
            KeyboardFocusIndicationInstance(drawOutside, radius, colors, paddings, focused)
        }
    }

    /**
     * This is a custom version of [collectIsFocusedAsState] that also supports
     * [StaticFocusInteractionSource].
     */
    @Composable
    private fun huiCollectIsFocusedAsState(interactionSource: InteractionSource): State<Boolean> {
        return if (interactionSource is StaticFocusInteractionSource) {
            remember(interactionSource) {
                // A static source has no interaction flow to collect, so its current state is read
                // once per source.
                mutableStateOf(interactionSource.state is FocusInteraction.Focus)
            }
        } else {
            interactionSource.collectIsFocusedAsState()
        }
    }

    private class KeyboardFocusIndicationInstance(
        private val drawOutside: Boolean,
        private val cornerRadius: CornerRadius,
        private val colors: HuiColors,
        private val paddings: HuiDimens,
        private val isFocused: State<Boolean>,
    ) : IndicationInstance {

        override fun ContentDrawScope.drawIndication() {
            // Content is drawn first so the border paints on top of it.
            drawContent()
            val outsideOffset = paddings.quarter.toPx()
            // With quarter = 4px, offset is (-8,-8). The outer ring's stroke spans -8..-4 and the
            // inner ring's spans -4..0, so both rings sit outside the content. Without drawOutside
            // they span 0..4 and 4..8 inside.
            val offset = if (drawOutside) Offset(-outsideOffset * 2, -outsideOffset * 2) else Offset.Zero
            if (isFocused.value) {
                val stroke = Stroke(outsideOffset)
                // Stroke is centered on the path, so a half-width inset keeps the ring's outer
                // edge at the offset.
                val strokeOffset = Offset(outsideOffset / 2, outsideOffset / 2) + offset
                drawRoundRect(
                    color = colors.brand.brandAccent70,
                    topLeft = strokeOffset,
                    size = Size(size.width - strokeOffset.x * 2, size.height - strokeOffset.y * 2),
                    cornerRadius = cornerRadius,
                    style = stroke,
                )
                // One stroke width further in, the second ring touches the first with no gap or
                // overlap.
                val secondStrokeOffset = strokeOffset + Offset(outsideOffset, outsideOffset)
                drawRoundRect(
                    color = colors.background.backgroundSecondary,
                    topLeft = secondStrokeOffset,
                    size = Size(
                        size.width - secondStrokeOffset.x * 2,
                        size.height - secondStrokeOffset.y * 2
                    ),
                    cornerRadius = cornerRadius,
                    style = stroke,
                )
            }
        }
    }
}

val defaultKeyboardCornerRadius = 0.dp

/**
 * Composable version of [KeyboardFocusIndication] to be able to use it as an [Indication]
 * parameter in .indication modifier.
 */
@Composable
fun rememberKeyboardFocus(
    cornerRadius: Dp = defaultKeyboardCornerRadius,
    drawOutside: Boolean = false
): Indication = remember(cornerRadius, drawOutside) { KeyboardFocusIndication(drawOutside, cornerRadius) }

/**
 * [androidx.compose.ui.Modifier] extension to modify a clickable Composable
 * (e.g., [com.ibm.health.ui.compose.widget.common.HuiCard]) to support focus with 2 features:
 *  - Focus indicator appearing around the composable.
 *  - Support pressing the spacebar to trigger the same action as onClick.
 *
 * @param interactionSource [MutableInteractionSource] to listen to focus and interactions events.
 * @param onClick The action to be performed on click.
 * @param enabled If true then we support pressing the key defined in [huiKeyboardClickable].
 *                If false then [onClick] won't be trigger but the padding and focus will still
 *                be applied.
 * @param addPadding Boolean to apply or not the [HuiTheme.dimens.half] padding to the composable.
 * @param drawOutside Passed to [rememberKeyboardFocus] to choose where the focus indication is
 *                    drawn (default value false).
 * @param focusRequester If null (default value) the function will create a new [FocusRequester].
 *                       Otherwise the provided focusRequester will be used.
 * @param cornerRadius The corner radius of the border.
 */
fun Modifier.keyboardFocusBorder(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    enabled: Boolean = true,
    addPadding: Boolean = false,
    drawOutside: Boolean = false,
    focusRequester: FocusRequester? = null,
    cornerRadius: Dp = defaultKeyboardCornerRadius
): Modifier = composed {
    // All steps share one interaction source, so the focus the indication draws is the same focus
    // that restoration tracks.
    var localModifier =
        this.huiKeyboardClickable(enabled = enabled, onClick = onClick)
            .huiRestoreFocus(interactionSource = interactionSource, focusRequester = focusRequester)
            .indication(interactionSource, rememberKeyboardFocus(cornerRadius, drawOutside))
            .semantics(mergeDescendants = false) {
                hasKeyboardFocusBorder = true
            }
    if (addPadding) {
        // Added after the indication, so the padding sits between the focus border and the
        // content.
        localModifier = localModifier.padding(
            horizontal = HuiTheme.dimens.half,
            vertical = HuiTheme.dimens.half
        )
    }
    localModifier
}

/**
 * Allows to keep the keyboard focus when the application is re-launch after a
 * Configuration change (e.g.: rotate device, change language,...).
 */
fun Modifier.huiRestoreFocus(
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester? = null
) = composed {
    // A caller-supplied requester wins. Otherwise one is remembered for this composition.
    val requester = focusRequester ?: remember { FocusRequester() }
    val focusState = interactionSource.collectIsFocusedAsState()
    val stateRestorationDone = remember { mutableStateOf(false) }

    // rememberSaveable keeps this across recreation, unlike the plain remember above.
    val hasFocus = rememberSaveable { mutableStateOf(false) }

    // Keyed on the saved flag, so this runs once when first composed. If the saved state says
    // focus was held but the source does not report it, focus is requested again. The done flag is
    // not saveable, which keeps later changes from re-requesting focus.
    LaunchedEffect(hasFocus.value) {
        @Suppress("COMPOSABLE_SUSPEND_FUN")
        if (stateRestorationDone.value == false && hasFocus.value && focusState.value == false) {
            requester.requestFocus()
        }
        stateRestorationDone.value = true
    }

    // Copies the live focus state into the saveable flag so it survives a configuration change.
    LaunchedEffect(focusState.value) {
        hasFocus.value = focusState.value
    }

    focusRequester(requester)
}

/**
 * Send a [onClick] action when the spacebar is pressed and [enabled] is true.
 */
fun Modifier.huiKeyboardClickable(
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = if (!enabled) this else onKeyPressed(Key.Spacebar) { onClick() }

/**
 * Remembered so the same source, and the focus state collected from it, persists across
 * recompositions.
 */
@Composable
fun rememberInteractionSource(): MutableInteractionSource {
    return remember { MutableInteractionSource() }
}
