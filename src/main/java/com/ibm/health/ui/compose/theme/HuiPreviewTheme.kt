package com.ibm.health.ui.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.ibm.health.ui.compose.utils.LocalTestMode

/**
 * Wrapper that applies the HUI just like [HuiTheme], except that it applies parameters
 * suitable for annotated preview composables
 */
@Composable
fun HuiPreviewTheme(
    showBackground: Boolean = true,
    content: @Composable () -> Unit
) = HuiTheme(
    colors = huiColorsFromXml(),
    paddings = huiPaddingsFromXml()
) {
    // Every composable inside the preview sees LocalTestMode as true.
    CompositionLocalProvider(LocalTestMode provides true) {
        Box(
            modifier = if (showBackground) {
                // This resolves inside the HuiTheme content, so it reads the XML-derived colors
                // passed above.
                Modifier.background(HuiTheme.colors.background.backgroundPrimary)
            } else {
                // Without a background the Box stays transparent and shows whatever lies behind
                // it.
                Modifier
            }
        ) {
            content()
        }
    }
}
