@file:JvmName("HuiKeyboardKt")

package com.ibm.health.ui.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Transfer focus to next/previous items in the focus graph when pressing left/right arrow keys.
 */
fun Modifier.huiArrowKeysForFocus(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    onKeyEvent { keyEvent ->
        when (keyEvent.key) {
            Key.DirectionRight -> {
                // Focus moves only on key release, so one press moves focus once rather than on
                // both down and up.
                if (keyEvent.nativeKeyEvent.isActionUp()) {
                    focusManager.moveFocus(FocusDirection.Next)
                }
                // Both down and up are consumed, so no other handler or default focus search also
                // moves focus for the same press.
                true
            }

            Key.DirectionLeft -> {
                if (keyEvent.nativeKeyEvent.isActionUp()) {
                    focusManager.moveFocus(FocusDirection.Previous)
                }
                true
            }

            else -> false
        }
    }
}

/**
 * Modifier.onKeyEvent that fires only when the given [key] is pressed.
 */
fun Modifier.onKeyPressed(key: Key, onKeyPressed: (KeyEvent) -> Unit): Modifier {
    return onKeyEvent {
        if (it.key == key) {
            if (it.nativeKeyEvent.isActionUp()) {
                onKeyPressed.invoke(it)
            }
            // The down event is consumed too, so nothing else reacts to half of a press meant for
            // this callback.
            true
        } else {
            false
        }
    }
}

/**
 * Convenience method to check if KeyEvent is an action up event.
 */
fun android.view.KeyEvent.isActionUp() = action == android.view.KeyEvent.ACTION_UP

/**
 * Convenience method to check if KeyEvent is an action down event.
 */
fun android.view.KeyEvent.isActionDown() = action == android.view.KeyEvent.ACTION_DOWN

fun KeyEvent.isActionUp() = type == KeyEventType.KeyUp

fun KeyEvent.isActionDown() = type == KeyEventType.KeyDown
