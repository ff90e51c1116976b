package com.ibm.health.ui.compose.common

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager

/**
 * Puts this element into the tab order of [focusOrderManager] under [name]; with [canFocus] false
 * it takes part in the order without being a focus stop itself.
 */
fun Modifier.huiFocus(focusOrderManager: HuiFocusOrderManager, name: String, canFocus: Boolean = true): Modifier {
    val requester = focusOrderManager.requesterWithName(name) ?: return this
    return focusRequester(requester).focusProperties {
        focusOrderManager.propertiesForName(this, name)
        if (!canFocus) this.canFocus = false
    }
}

/** Focusable only while the keyboard is used, like a view with focusableInTouchMode false. */
fun Modifier.focusableInNonTouchMode(enabled: Boolean = true, interactionSource: MutableInteractionSource? = null): Modifier =
    composed {
        val isKeyboardMode = LocalInputModeManager.current.inputMode == InputMode.Keyboard
        focusable(enabled = enabled && isKeyboardMode, interactionSource = interactionSource)
    }
