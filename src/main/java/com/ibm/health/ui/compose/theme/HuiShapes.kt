package com.ibm.health.ui.compose.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * @param small The shape of most default components, such as buttons
 * @param medium The shape of containers for e.g. DexCards but also image widgets
 * @param bottomSheetPortrait The shape of Bottom sheet in default mode corners
 * @param bottomSheetLandscape The shape of Bottom sheet in landscape(full screen height) mode corners
 * @param large Any large, full screen component
 * @param textSkeleton The shape for skeleton loaders emulating text
 * @param snackbar The shape for DexSnackbars
 * @param button The shape for initializing Compose default `RoundedCornerShape` for buttons.
 */
data class HuiShapes(
    val small: CornerBasedShape = RoundedCornerShape(size = 8.dp),
    val medium: CornerBasedShape = RoundedCornerShape(size = 16.dp),
    val bottomSheetPortrait: CornerBasedShape = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp
    ),
    val bottomSheetLandscape: CornerBasedShape = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp
    ),
    val large: CornerBasedShape = RoundedCornerShape(size = 0.dp),
    val textSkeleton: CornerBasedShape = RoundedCornerShape(size = 8.dp),
    val snackbar: CornerBasedShape = RoundedCornerShape(size = 16.dp),
    val button: CornerBasedShape = CircleShape,
    val materialTransform: (HuiShapes) -> Shapes = {
        Shapes(
            small = it.small,
            medium = it.medium,
            large = it.large
        )
    }
) {
    // Computed once per instance, including each copy(), so changing small, medium or large
    // through copy() also updates material. It is not part of equals or copy, and every
    // constructor property is already assigned when the transform runs.
    val material: Shapes = materialTransform(this)

    /**
     * Returns [bottomSheetPortrait] if [isLandscape] is false, and
     * [bottomSheetLandscape] otherwise
     */
    fun bottomSheet(isLandscape: Boolean): CornerBasedShape {
        // With the defaults, landscape gets 24.dp top corners and portrait gets 8.dp; the bottom
        // corners are square in both.
        return if (isLandscape) {
            bottomSheetLandscape
        } else {
            bottomSheetPortrait
        }
    }
}
