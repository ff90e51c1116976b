/*
 * Shows a HuiStatus with a fixed label about prohibited access, preceded by a vertical spacer.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ibm.health.ui.compose.component.supplementaries.HuiStatus
import com.ibm.health.ui.compose.theme.HuiTheme

private object ComposableSingletonsHuiSingleListEntryKt2 {
  @Composable
  operator fun invoke() {
    // The gap uses the theme's half dimension rather than a literal size, so it follows HuiTheme
    // spacing changes.
    Spacer(Modifier.height(HuiTheme.dimens.half))
    HuiStatus(
      imageVector = huiSingleListEntryLambda9,
      label = "Access legally prohibited (§ 341 PDSG)"
    )
  }
}
