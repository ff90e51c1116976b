/*
 * Exposes the current theme colors, typography, shapes and dimensions by reading composition
 * locals, so these getters work only inside composables.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.runtime.Composable

object HuiTheme {
  val colors: HuiColors
    @Composable get() = LocalColors.current
  val typography: HuiTypography
    @Composable get() = LocalTypography.current
  val shapes: HuiShapes
    @Composable get() = LocalShapes.current
  val dimens: HuiDimens
    @Composable get() = LocalPaddings.current
}
