package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.Stable

/**
 * Called when the bottom sheet is being dismissed.
 */
@Stable
fun interface HuiBottomSheetDismissCallback {
  /**
   * Only the topmost callback in a registry is invoked.
   */
  fun onDismiss()
}
