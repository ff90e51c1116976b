package com.ibm.health.ui.compose.component.bottomsheet

import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.annotations.Continue

/**
 * Maintains a stack of [HuiBottomSheetDismissCallback] registered within this bottom sheet.
 *
 * This allows a nested component to handle the dismissal.
 */
class HuiBottomSheetDismissCallbackRegistry {
  private val callbacks: MutableList<HuiBottomSheetDismissCallback> = mutableListOf()

  /** Calls the topmost registered callback and aborts, or continues if none is registered. */
  fun onDismiss(): Abortable {
    // Only the most recently registered callback runs, shadowing earlier ones until it
    // unregisters. Abort reports that the dismissal was handled.
    return if (callbacks.isNotEmpty()) {
      callbacks.last().onDismiss()
      Abort
    } else Continue
  }

  /** Register a callback to handle dismissal events. */
  fun register(callback: HuiBottomSheetDismissCallback) {
    callbacks.add(callback)
  }

  /** Unregister a callback that handles dismissal events. */
  fun unregister(callback: HuiBottomSheetDismissCallback) {
    // Unregistering a callback that isn't registered does nothing.
    callbacks.remove(callback)
  }
}
