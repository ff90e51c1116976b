/*
 * Draws the modal bottom sheet's backdrop and a filler below the sheet. Scrim fades a coloured
 * rectangle in and out and takes taps only while it is visible. AdditionSheetBottomBackground
 * measures how far the sheet's bottom edge sits above the screen's bottom and fills that gap with
 * the secondary background colour.
 */
package com.ibm.health.common.navigation.android.compose.bottomsheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.theme.HuiTheme
import kotlin.math.roundToInt

/** Darkens the screen behind the sheet; a tap on it calls [onDismiss]. */
@Composable
internal fun Scrim(color: Color, onDismiss: () -> Unit, visible: Boolean) {
    // Animates between 0 and 1, so the scrim fades instead of snapping when visible changes.
    val alpha by animateFloatAsState(targetValue = if (visible) 1f else 0f, label = "scrim")
    val dismissModifier = if (visible) {
        // Keyed on onDismiss, so the tap detector restarts with a new callback; a hidden scrim
        // gets no detector and lets touches through.
        Modifier.pointerInput(onDismiss) { detectTapGestures { onDismiss() } }
    } else {
        Modifier
    }
    Canvas(Modifier.fillMaxSize().then(dismissModifier)) {
        drawRect(color = color, alpha = alpha)
    }
}

/**
 * Fills the space below the sheet with the sheet's colour while it is shown, so nothing shows
 * through when the sheet is pulled up beyond its content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AdditionSheetBottomBackground(state: ModalBottomSheetState, sheetCoordinates: LayoutCoordinates?) {
    // Nothing is drawn while the sheet is going away or before its layout is attached.
    if (state.targetValue == ModalBottomSheetValue.Hidden || sheetCoordinates == null || !sheetCoordinates.isAttached) return
    // The sheet's bottom edge in root pixels.
    val sheetBottom = sheetCoordinates.boundsInRoot().bottom
    val screenHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    // Once the sheet reaches the screen's bottom, there is no gap to fill.
    if (sheetBottom >= screenHeight) return
    // With a screen height of 2000 px and a sheet bottom at 1800 px, the gap is 200 px, which is
    // 80 dp at density 2.5.
    val height = with(LocalDensity.current) { (screenHeight - sheetBottom).toDp() }
    Box(
        Modifier
            .offset { IntOffset(0, sheetBottom.roundToInt()) }
            .fillMaxWidth()
            .height(height)
            .background(HuiTheme.colors.background.backgroundSecondary)
    )
}
