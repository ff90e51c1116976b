/*
 * Chooses a content colour for a background from the theme's colour groups.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
public fun huiContentColorFor(backgroundColor: Color): Color = if (backgroundColor == Color.Unspecified) Color.Unspecified
else with(HuiTheme.colors) {
    // The groups are asked in the order signal, brand, background; the first non-null answer wins,
    // and if none answers the result is Unspecified.
    signal.contentColorFor(backgroundColor)
        ?: brand.contentColorFor(backgroundColor)
        ?: background.contentColorFor(backgroundColor)
        ?: Color.Unspecified
}
