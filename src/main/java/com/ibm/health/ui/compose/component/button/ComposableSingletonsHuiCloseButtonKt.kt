/*
 * Holds one composable lambda showing a HuiCloseButton whose click does nothing.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.runtime.Composable

object ComposableSingletonsHuiCloseButtonKt {
  internal val lambda_1: @Composable () -> Unit = {
    HuiCloseButton(onClick = {})
  }
}
