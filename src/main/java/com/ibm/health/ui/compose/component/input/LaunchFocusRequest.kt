/*
 * Launches a coroutine that waits 500 ms and then requests focus, unless the field is already
 * focused.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun launchFocusRequest(
    scope: CoroutineScope,
    isFocused: State<Boolean>,
    focusRequester: FocusRequester
) {
    scope.launch {
        // This is checked once, before the delay, so focus gained during the wait does not stop
        // the request.
        if (isFocused.value.not()) {
            delay(500)
            focusRequester.requestFocus()
        }
    }
}
