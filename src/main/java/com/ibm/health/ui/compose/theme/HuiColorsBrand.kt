/*
 * Holds a brand palette of base and accent colors in tonal steps, each paired with a content color
 * meant to be drawn on it, with defaults that callers can override per field. At construction it
 * builds a lookup from background color to content color, and contentColorFor reads that lookup.
 * The lookup is keyed by color value, not by field, so fields with equal colors share one entry.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 *  Brand base and accent colors together with the content colors drawn on top of them.
 */

data class HuiColorsBrand(
    val brandBase: Color = Color(0xFF065FC4),
    val brandBaseDark: Color = Color(0xFF032868),
    val brandBaseLight: Color = Color(0xFF4D8CFA),

    val brandBase10: Color = Color(0xFFEBF2FE),
    val brandBase20: Color = Color(0xFFD2E2FE),
    val brandBase30: Color = Color(0xFFABC8FC),
    val brandBase40: Color = Color(0xFF7EACFB),
    val brandBase50: Color = Color(0xFF4D8CFA),
    val brandBase60: Color = Color(0xFF1668F8),
    val brandBase70: Color = Color(0xFF064BC4),
    val brandBase80: Color = Color(0xFF053B99),
    val brandBase90: Color = Color(0xFF032868),
    val brandBase100: Color = Color(0xFF021940),

    val brandAccent: Color = Color(0xFF064CC6),
    val brandAccentDark: Color = Color(0xFF032868),
    val brandAccentLight: Color = Color(0xFF4D8CFA),

    val brandAccent10: Color = Color(0xFFEBF2FE),
    val brandAccent20: Color = Color(0xFFD2E2FE),
    val brandAccent30: Color = Color(0xFFABC9FC),
    val brandAccent40: Color = Color(0xFF7EACFB),
    val brandAccent50: Color = Color(0xFF4D8CFA),
    val brandAccent60: Color = Color(0xFF1669F8),
    val brandAccent70: Color = Color(0xFF065FC4),
    val brandAccent80: Color = Color(0xFF053B99),
    val brandAccent90: Color = Color(0xFF032868),
    val brandAccent100: Color = Color(0xFF021940),

    val onBrandBase: Color = Color(0xFFFFFFFF),
    val onBrandBaseDark: Color = Color(0xFFD4D4D4),
    val onBrandBaseLight: Color = Color(0xFFFFFFFF),

    val onBrandBase10: Color = Color(0xFFFFFFFF),
    val onBrandBase20: Color = Color(0xFFE8E8E8),
    val onBrandBase30: Color = Color(0xFFD4D4D4),
    val onBrandBase40: Color = Color(0xFFBDBDBD),
    val onBrandBase50: Color = Color(0xFFA3A3A3),
    val onBrandBase60: Color = Color(0xFF878787),
    val onBrandBase70: Color = Color(0xFF666666),
    val onBrandBase80: Color = Color(0xFF4F4F4F),
    val onBrandBase90: Color = Color(0xFF363636),
    val onBrandBase100: Color = Color(0xFF212121),

    val onBrandAccent: Color = Color(0xFFFFFFFF),
    val onBrandAccentDark: Color = Color(0xFFD4D4D4),
    val onBrandAccentLight: Color = Color(0xFFFFFFFF),

    val onBrandAccent10: Color = Color(0xFFFFFFFF),
    val onBrandAccent20: Color = Color(0xFFE8E8E8),
    val onBrandAccent30: Color = Color(0xFFD4D4D4),
    val onBrandAccent40: Color = Color(0xFFBDBDBD),
    val onBrandAccent50: Color = Color(0xFFA3A3A3),
    val onBrandAccent60: Color = Color(0xFF878787),
    val onBrandAccent70: Color = Color(0xFF666666),
    val onBrandAccent80: Color = Color(0xFF4F4F4F),
    val onBrandAccent90: Color = Color(0xFF363636),
    val onBrandAccent100: Color = Color(0xFF212121)
) {
    //region Content color mapping
    private val contentColorMap: Map<Color, Color>

    // The map is built once per instance; copy() runs this block again, so overriding a field also
    // updates the lookup.
    init {
        // Every numbered tone maps to the plain onBrandBase or onBrandAccent, not to its numbered
        // on-color. When two keys are equal, the later pair wins. With the defaults,
        // brandBaseDark, brandBase90, brandAccentDark and brandAccent90 are all 0xFF032868, so
        // that key ends up mapped to onBrandAccent (0xFFFFFFFF), not onBrandBaseDark (0xFFD4D4D4).
        contentColorMap = mapOf(
            brandBase to onBrandBase,
            brandBaseDark to onBrandBaseDark,
            brandBaseLight to onBrandBaseLight,

            brandBase10 to onBrandBase,
            brandBase20 to onBrandBase,
            brandBase30 to onBrandBase,
            brandBase40 to onBrandBase,
            brandBase50 to onBrandBase,
            brandBase60 to onBrandBase,
            brandBase70 to onBrandBase,
            brandBase80 to onBrandBase,
            brandBase90 to onBrandBase,
            brandBase100 to onBrandBase,


            brandAccent to onBrandAccent,
            brandAccentDark to onBrandAccentDark,
            brandAccentLight to onBrandAccentLight,

            brandAccent10 to onBrandAccent,
            brandAccent20 to onBrandAccent,
            brandAccent30 to onBrandAccent,
            brandAccent40 to onBrandAccent,
            brandAccent50 to onBrandAccent,
            brandAccent60 to onBrandAccent,
            brandAccent70 to onBrandAccent,
            brandAccent80 to onBrandAccent,
            brandAccent90 to onBrandAccent,
            brandAccent100 to onBrandAccent
        )
    }

    // Matches only exact color values, including alpha. Any color not among the brand fields, such
    // as an onBrand color or a lighter tint, yields null.
    fun contentColorFor(backgroundColor: Color): Color? {
        // A base field can return the accent content color when its value equals an accent field,
        // because accent pairs come later in the map.
        return contentColorMap[backgroundColor]
    }
    //end region Content color mapping
}
