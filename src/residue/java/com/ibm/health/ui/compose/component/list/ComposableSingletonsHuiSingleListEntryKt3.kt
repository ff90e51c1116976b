/*
 * Renders a HuiSingleListEntry with a two-line subtitle and trailing content, with
 * applyVerticalSpacing set to false and an empty click handler.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ibm.health.ui.compose.utils.huiTestTag

private object ComposableSingletonsHuiSingleListEntryKt3 {
  @Composable
  operator fun invoke() {
    // The newline in subtitle gives two subtitle lines, and onClick is the empty singleton, so
    // tapping runs no code.
    HuiSingleListEntry(
      title = "List Element Title",
      modifier = Modifier.huiTestTag("Test"),
      applyVerticalSpacing = false,
      subtitle = "First line of subtitle\nSecond line of subtitle",
      onClick = ComposableSingletonsHuiSingleListEntryKt3_1,
      trailingContent = huiSingleListEntryLambda10
    )
  }
}
