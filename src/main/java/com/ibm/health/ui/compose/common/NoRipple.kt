/*
 * Supplies a ripple theme with a transparent color and zero alpha for pressed, focused, dragged
 * and hovered states, so those interactions show no visible ripple.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ibm.health.ui.compose.common

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Overrides the default [rememberRipple] ripple effects with a transparent, invisible ripple.
 */
internal object NoRipple : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Transparent

    /**
     * Every state alpha is zero, so no ripple shows in any of these states.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(
        pressedAlpha = 0.0f, focusedAlpha = 0.0f, draggedAlpha = 0.0f, hoveredAlpha = 0.0f
    )
}
