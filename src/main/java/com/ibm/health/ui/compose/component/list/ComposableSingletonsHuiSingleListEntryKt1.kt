/*
 * Draws the default Material filled star icon; the null content description marks it as decorative
 * for accessibility services.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable

private object ComposableSingletonsHuiSingleListEntryKt1 {
  @Composable
  operator fun invoke() {
    Icon(imageVector = Icons.Default.Star, contentDescription = null)
  }
}
