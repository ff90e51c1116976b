/*
 * Computes window size classes from the hosting activity and shares them through a composition
 * local, which the compact checks read. A caller provides the local above the content; when none
 * does, the checks read the zero-by-zero default, which counts as compact in both width and
 * height.
 */
package com.ibm.health.ui.compose.common

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.util.getActivity

/**
 * Static local: when the provided value changes, everything below the provider recomposes, not
 * only the readers.
 */
val LocalWindowSizeClass: ProvidableCompositionLocal<WindowSizeClass> =
    staticCompositionLocalOf { WindowSizeClass.calculateFromSize(DpSize(0.dp, 0.dp)) }

/** Helper function to calculate window size class from local activity. */
@Composable
fun calculateWindowSizeClass(): WindowSizeClass {
    val context = LocalContext.current
    // Falls back to the zero-size class when no activity can be found from the context.
    return context.getActivity()?.let {
        calculateWindowSizeClass(it)
    } ?: WindowSizeClass.calculateFromSize(DpSize(0.dp, 0.dp))
}

/** Will be true when horizontal size is [WindowWidthSizeClass.Compact]. */
@Composable
fun isCompactWidth(): Boolean =
    LocalWindowSizeClass
        .current
        .widthSizeClass == WindowWidthSizeClass.Compact

/** Will be true when vertical size is [WindowHeightSizeClass.Compact]. */
@Composable
fun isCompactHeight(): Boolean =
    LocalWindowSizeClass
        .current
        .heightSizeClass == WindowHeightSizeClass.Compact
