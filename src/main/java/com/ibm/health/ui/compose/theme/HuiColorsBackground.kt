/*
 * Defines the background colour tokens for the theme and, for each background token, the text or
 * icon colour to draw on it. The constructor defaults supply the palette, and any instance made by
 * the constructor or copy builds its own lookup table from the values it holds. Callers pass a
 * background colour to contentColorFor and receive the paired foreground colour, or null when that
 * colour is not one of the listed backgrounds.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * HUI Color Tokens - Background
 */
data class HuiColorsBackground(
    val backgroundPrimary: Color = Color(0xFFF6F6F9),
    val backgroundPrimaryDark: Color = Color(0xFFCBCBDC),
    val backgroundPrimaryLight: Color = Color(0xFFF9F9FB),
    val backgroundPrimary10: Color = Color(0xFFF6F6F9),
    val backgroundPrimary20: Color = Color(0xFFE3E3ED),
    val backgroundPrimary30: Color = Color(0xFFCBCBDC),
    val backgroundPrimary40: Color = Color(0xFFAFAFCA),
    val backgroundPrimary50: Color = Color(0xFF9191B6),
    val backgroundPrimary60: Color = Color(0xFF6F6F9F),
    val backgroundPrimary70: Color = Color(0xFF52527A),
    val backgroundPrimary80: Color = Color(0xFF3F3F5F),
    val backgroundPrimary90: Color = Color(0xFF2B2B40),
    val backgroundPrimary100: Color = Color(0xFF1B1B28),
    val backgroundSecondary: Color = Color(0xFFFFFFFF),
    val backgroundSecondaryDark: Color = Color(0xFFD4D4D4),
    val backgroundSecondaryLight: Color = Color(0xFFFFFFFF),
    val backgroundSecondary10: Color = Color(0xFFFFFFFF),
    val backgroundSecondary10x33: Color = Color(0x55FFFFFF),
    val backgroundSecondary10x67: Color = Color(0xABFFFFFF),
    val backgroundSecondary20: Color = Color(0xFFE8E8E8),
    val backgroundSecondary30: Color = Color(0xFFD4D4D4),
    val backgroundSecondary40: Color = Color(0xFFBDBDBD),
    val backgroundSecondary50: Color = Color(0xFFA3A3A3),
    val backgroundSecondary60: Color = Color(0xFF878787),
    val backgroundSecondary70: Color = Color(0xFF666666),
    val backgroundSecondary80: Color = Color(0xFF4F4F4F),
    val backgroundSecondary90: Color = Color(0xFF363636),
    val backgroundSecondary100: Color = Color(0xFF212121),
    val onBackground: Color = Color(0xFF1C2227),
    val onBackgroundDark: Color = Color(0xFF1C2227),
    val onBackgroundLight: Color = Color(0xFF42505C),
    val onBackground10: Color = Color(0xFFF3F5F6),
    val onBackground20: Color = Color(0xFFE4E8EC),
    val onBackground30: Color = Color(0xFFCDD4DB),
    val onBackground40: Color = Color(0xFFB2BEC8),
    val onBackground50: Color = Color(0xFF94A5B2),
    val onBackground60: Color = Color(0xFF73899B),
    val onBackground70: Color = Color(0xFF556877),
    val onBackground80: Color = Color(0xFF42505C),
    val onBackground90: Color = Color(0xFF2D363E),
    val onBackground100: Color = Color(0xFF1C2227),
    val onBackground100x82: Color = Color(0xD11C2227),
    val onBackground100x04: Color = Color(0x0A1C2227),
    val onBackground100x08: Color = Color(0x141C2227),
) {
    // The table is keyed by colour value, not by field, so fields holding the same colour share
    // one key and the later pair in this list wins. For example, backgroundSecondary,
    // backgroundSecondaryLight and backgroundSecondary10 are all 0xFFFFFFFF, and the last of them
    // maps to onBackground, so a lookup for any of the three returns onBackground. Alpha is part
    // of the key, so backgroundSecondary10x33 (0x55FFFFFF) stays a separate entry.
    private val contentColorMap: Map<Color, Color> = mapOf(
        backgroundPrimary to onBackground,
        backgroundPrimaryDark to onBackgroundDark,
        backgroundPrimaryLight to onBackgroundLight,
        backgroundPrimary10 to onBackground,
        backgroundPrimary20 to onBackground,
        backgroundPrimary30 to onBackground,
        backgroundPrimary40 to onBackground,
        backgroundPrimary50 to onBackground,
        backgroundPrimary60 to onBackground,
        backgroundPrimary70 to onBackground,
        backgroundPrimary80 to onBackground,
        backgroundPrimary90 to onBackground,
        backgroundPrimary100 to onBackground,
        backgroundSecondary to onBackground,
        backgroundSecondaryDark to onBackgroundDark,
        backgroundSecondaryLight to onBackgroundLight,
        backgroundSecondary10 to onBackground,
        backgroundSecondary10x33 to onBackground,
        backgroundSecondary10x67 to onBackground,
        backgroundSecondary20 to onBackground,
        backgroundSecondary30 to onBackground,
        backgroundSecondary40 to onBackground,
        backgroundSecondary50 to onBackground,
        backgroundSecondary60 to onBackground,
        backgroundSecondary70 to onBackground,
        backgroundSecondary80 to onBackground,
        backgroundSecondary90 to onBackground,
        backgroundSecondary100 to onBackground,
    )

    // Looks up by exact colour equality, so a background that differs only slightly from a token,
    // or any onBackground value, yields null. Callers must therefore supply their own fallback
    // colour.
    fun contentColorFor(backgroundColor: Color): Color? = contentColorMap[backgroundColor]
}
