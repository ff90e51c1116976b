/*
 * Supplies a ripple theme that follows the Material default ripple colour and alphas for the
 * current content colour and light or dark palette. It zeroes the focused alpha, so focus shows no
 * ripple while press, hover and drag still do.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ibm.health.ui.compose.common

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object NoRippleOnFocus : RippleTheme {
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(
            contentColor = LocalContentColor.current,
            lightTheme = MaterialTheme.colors.isLight
        )

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(
            contentColor = LocalContentColor.current,
            lightTheme = MaterialTheme.colors.isLight
        ).run {
            // Keeps the default dragged, hovered and pressed alphas and overrides only the focused
            // one.
            RippleAlpha(
                draggedAlpha = draggedAlpha,
                focusedAlpha = 0f,
                hoveredAlpha = hoveredAlpha,
                pressedAlpha = pressedAlpha
            )
        }
}
