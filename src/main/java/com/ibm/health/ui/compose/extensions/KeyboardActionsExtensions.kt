package com.ibm.health.ui.compose.extensions

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Returns an instance of [KeyboardActions] where [KeyboardActions.onDone] has been set to hide the
 * software keyboard, if it is not already set.
 */
fun KeyboardActions.withDefaultBehaviorOnDone(controller: SoftwareKeyboardController?): KeyboardActions {
    // A caller-supplied onDone is kept as-is. Only a missing one gets the keyboard-hiding default,
    // and the other actions are carried over so they still fire.
    return if (onDone == null) {
        KeyboardActions(
            onDone = { controller?.hide() },
            onGo = onGo,
            onNext = onNext,
            onPrevious = onPrevious,
            onSearch = onSearch,
            onSend = onSend
        )
    } else {
        this
    }
}
