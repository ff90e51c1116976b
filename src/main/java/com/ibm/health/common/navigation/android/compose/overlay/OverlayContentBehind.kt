package com.ibm.health.common.navigation.android.compose.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

/** The content behind an overlay: hidden from accessibility while the overlay is shown. */
@Composable
fun OverlayContentBehind(isOverlayDisplayed: Boolean, content: @Composable () -> Unit) {
    Box(if (isOverlayDisplayed) Modifier.clearAndSetSemantics { } else Modifier) {
        content()
    }
}
