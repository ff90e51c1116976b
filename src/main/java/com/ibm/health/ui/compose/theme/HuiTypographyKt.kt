/*
 * Adds a helper that returns a recolored copy of a text style.
 */
@file:JvmName("HuiTypographyKt")

package com.ibm.health.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The default color reads HuiTheme, so calls without a color must run in composition. The receiver
 * is left unchanged.
 */
@Composable
fun TextStyle.light(color: Color = HuiTheme.colors.background.onBackground70): TextStyle {
  return this.copy(color = color)
}
