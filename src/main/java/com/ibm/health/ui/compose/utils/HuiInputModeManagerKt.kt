@file:JvmName("HuiInputModeManagerKt")

package com.ibm.health.ui.compose.utils

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.platform.LocalView

@Composable
fun ProvideInputMode(content: @Composable () -> Unit) {
    val view = LocalView.current
    val manager = LocalInputModeManager.current
    // remember keeps one state per composition, so the listeners are registered once rather than
    // on every recomposition.
    val state = remember { view.inputModeAsState() }
    CompositionLocalProvider(
        LocalInputModeManager provides HuiInputModeManager(manager, state),
        content = content,
    )
}

/**
 * The initial value comes from isInTouchMode; later changes arrive through the listeners below.
 */
private fun View.inputModeAsState(): State<InputMode> {
    val view = this
    val state = mutableStateOf(inputMode(isInTouchMode))
    view.addOnAttachStateChangeListener(
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // isInTouchMode depends on the window, so it is re-read on attach and detach.
                state.value = inputMode(isInTouchMode)
            }

            override fun onViewDetachedFromWindow(v: View) {
                state.value = inputMode(isInTouchMode)
            }
        },
    )
    view.viewTreeObserver.addOnTouchModeChangeListener { isTouchMode ->
        state.value = inputMode(isTouchMode)
    }
    return state
}

private fun inputMode(isTouchMode: Boolean) = if (isTouchMode) InputMode.Touch else InputMode.Keyboard
