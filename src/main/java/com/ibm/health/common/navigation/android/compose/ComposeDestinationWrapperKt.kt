/*
 * Extension helpers that wrap a Destination in a BackgroundColorDestinationWrapper, from a
 * resource id or from a Color, and that strip such wrapping again.
 */
@file:JvmName("ComposeDestinationWrapperKt")

package com.ibm.health.common.navigation.android.compose

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import com.ibm.health.common.navigation.android.Destination

fun Destination.withBackground(@ColorRes colorRes: Int): Destination =
  BackgroundColorDestinationWrapper(colorRes = colorRes, color = null, destination =  this)

fun Destination.withBackground(color: Color): Destination =
  BackgroundColorDestinationWrapper(colorRes = null, color = color, destination = this)

/**
 * Recurses through nested wrappers, so a destination given two backgrounds unwraps to the
 * innermost original.
 */
fun Destination.unwrap(): Destination = when(this) {
  is ComposeWrappedDestination -> destination.unwrap()
  else -> this
}
