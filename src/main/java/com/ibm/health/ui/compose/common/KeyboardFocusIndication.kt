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
        // Rebuilt only when the source, colors or dimens change.
        return remember(interactionSource, colors, paddings) {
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
