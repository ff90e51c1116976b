/*
 * Shows a HuiCounter with count 3 and an icon; the label is a literal, so changing count needs a
 * matching label change.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.runtime.Composable

import com.ibm.health.ui.compose.component.supplementaries.HuiCounter

private object ComposableSingletonsHuiSingleListEntryKt4 {
  @Composable
  operator fun invoke() {
    HuiCounter(count = 3, label = "3 Stars",
      icon = huiSingleListEntryLambda1
    ) }
}
