/*
 * Gives content an input mode manager whose mode follows the host View's touch mode as Compose
 * state. ProvideInputMode remembers a state built by inputModeAsState and wraps the current
 * manager with it. A touch-mode listener on the view tree observer updates that state, and an
 * attach listener moves the touch-mode listener on and off as the view attaches and detaches. When
 * the remembered state is forgotten or abandoned, both listeners are removed.
 */
@file:JvmName("HuiInputModeManagerKt")

package com.ibm.health.ui.compose.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.RememberObserver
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
    // Remembered so the listeners are registered once while this call stays in composition;
    // because the returned object is a RememberObserver, leaving composition unregisters them.
    val state = remember { view.inputModeAsState() }
    CompositionLocalProvider(
        LocalInputModeManager provides HuiInputModeManager(manager, state),
        content = content,
    )
}

private fun View.inputModeAsState(): State<InputMode> {
    val view = this
    val state = mutableStateOf(inputMode(isInTouchMode))
    val touchModeListener = ViewTreeObserver.OnTouchModeChangeListener { isTouchMode ->
        state.value = inputMode(isTouchMode)
    }
    // The touch-mode listener sits on the window's observer only while the view is attached: a
    // detached view hands out a fresh floating observer, from which it could not be removed.
    val attachListener =
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Refreshes the state because touch mode may have changed while no listener was
                // registered.
                state.value = inputMode(isInTouchMode)
                // Removed first, as a composition made inside this very attach has added it already.
                v.viewTreeObserver.removeOnTouchModeChangeListener(touchModeListener)
                v.viewTreeObserver.addOnTouchModeChangeListener(touchModeListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                state.value = inputMode(isInTouchMode)
                v.viewTreeObserver.removeOnTouchModeChangeListener(touchModeListener)
            }
        }
    view.addOnAttachStateChangeListener(attachListener)
    // The attach callback fires only on later attaches, so a view that is already attached
    // registers its touch-mode listener here.
    if (view.isAttachedToWindow) view.viewTreeObserver.addOnTouchModeChangeListener(touchModeListener)
    return object : State<InputMode> by state, RememberObserver {
        override fun onRemembered() {}

        override fun onForgotten() {
            view.removeOnAttachStateChangeListener(attachListener)
            view.viewTreeObserver.removeOnTouchModeChangeListener(touchModeListener)
        }

        // Abandoned means the value was remembered but never entered composition, so the same
        // cleanup applies.
        override fun onAbandoned() = onForgotten()
    }
}

private fun inputMode(isTouchMode: Boolean) = if (isTouchMode) InputMode.Touch else InputMode.Keyboard
