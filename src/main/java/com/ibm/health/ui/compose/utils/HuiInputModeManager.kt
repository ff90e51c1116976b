/*
 * Wraps an InputModeManager so that every member goes to the wrapped manager except inputMode,
 * which is read from the given State.
 */
package com.ibm.health.ui.compose.utils

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager

class HuiInputModeManager(
    private val base: InputModeManager,
    state: State<InputMode>,
) : InputModeManager by base {
    override val inputMode: InputMode by state
}
