package com.ibm.health.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color

/**
 * HUI Color Tokens: the brand, background and signal palettes, plus the icon and accent colours
 * derived from them.
 */
data class HuiColors(
    val brand: HuiColorsBrand,
    val background: HuiColorsBackground,
    val signal: HuiColorsSignal,
) {
    val icon: HuiColorsIcon get() = HuiColorsIcon(iconSuccess = signal.success)
    val accents: HuiColorsAccents get() = HuiColorsAccents(orange = signal.warning)
}

data class HuiColorsIcon(val iconSuccess: Color)

data class HuiColorsAccents(val orange: Color)

val LocalColors = staticCompositionLocalOf<HuiColors> { error("No HuiColors provided") }
val LocalTypography = staticCompositionLocalOf<HuiTypography> { error("No HuiTypography provided") }
val LocalShapes = staticCompositionLocalOf { HuiShapes() }
val LocalPaddings = staticCompositionLocalOf { HuiDimens() }

/** Applies the HUI [colors] and [paddings], with the typography and shapes that go with them, to [content]. */
@Composable
fun HuiTheme(
    colors: HuiColors,
    paddings: HuiDimens,
    content: @Composable () -> Unit,
) {
    val typography = HuiTypography(colors = colors)
    val shapes = HuiShapes()
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalPaddings provides paddings,
    ) {
        MaterialTheme(typography = typography.material, shapes = shapes.material, content = content)
    }
}
