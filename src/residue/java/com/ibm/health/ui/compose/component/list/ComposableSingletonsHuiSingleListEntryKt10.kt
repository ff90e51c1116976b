/*
 * Renders one HuiSingleListEntry with a title, a one-line subtitle, leading and trailing content,
 * a test tag and an empty click handler.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ibm.health.ui.compose.utils.huiTestTag

private object ComposableSingletonsHuiSingleListEntryKt10 {
  @Composable
  operator fun invoke() {
    // Because onClick is the empty singleton, tapping this entry runs no code.
    HuiSingleListEntry(
      title = "List Element Title",
      modifier = Modifier.huiTestTag("Test"),
      subtitle = "First line of subtitle",
      leadingContent = huiSingleListEntryLambda6,
      onClick = ComposableSingletonsHuiSingleListEntryKt10_1,
      trailingContent = huiSingleListEntryLambda7
    )
  }
}
