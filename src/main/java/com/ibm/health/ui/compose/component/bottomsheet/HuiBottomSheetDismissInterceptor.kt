package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * CompositionLocal which is used to register a [HuiBottomSheetDismissCallback]. It is null when
 * no registry is provided.
 */
val LocalHuiBottomSheetDismissCallbackRegistry =
  staticCompositionLocalOf<HuiBottomSheetDismissCallbackRegistry?> { null }

/**
 * Register a [HuiBottomSheetDismissCallback] for this bottom sheet that will be called when the
 * bottom sheet is dismissed.
 *
 * @see HuiBottomSheetDismissCallbackRegistry
 * @see HuiBottomSheetDismissCallback
 */
@Composable
fun HuiBottomSheetDismissHandler(onDismiss: () -> Unit) {
  // Without a provided registry, the handler intercepts nothing.
  val registry = LocalHuiBottomSheetDismissCallbackRegistry.current ?: return

  val currentOnDismiss = rememberUpdatedState(onDismiss)

  // Created once and reads the latest onDismiss through state, so a new lambda doesn't force
  // re-registration.
  val callback = remember {
    object : HuiBottomSheetDismissCallback {
      override fun onDismiss() = currentOnDismiss.value()
    }
  }

  val dispatcherOwner = LocalLifecycleOwner.current

  // Re-registers when the owner or registry changes. Disposal unregisters, so a composable that
  // left the sheet no longer intercepts.
  DisposableEffect(dispatcherOwner, registry) {
    registry.register(callback)

    onDispose {
      registry.unregister(callback)
    }
  }
}
