@file:Suppress("DEPRECATION_ERROR")

package com.ibm.health.ui.compose.common

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** Composable wrapper which disables ripple effect. */
@Composable
fun NoRippleEffect(content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalRippleTheme provides NoRipple) {
        // Ripples inside content use NoRipple unless overridden deeper.
        content()
    }

/** Will disable ripple when focused, and keep having ripple when interacted. */
@Composable
fun NoRippleOnFocus(content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalRippleTheme provides NoRippleOnFocus) {
        // Every ripple inside content uses NoRippleOnFocus unless a nested provider replaces
        // LocalRippleTheme.
        content.invoke()
    }
