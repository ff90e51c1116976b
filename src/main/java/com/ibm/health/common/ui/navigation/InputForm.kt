package com.ibm.health.common.ui.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The state of one input field of a form. */
interface InputState {
    val input: MutableStateFlow<String>

    /** The string resource of the current error, or null if the input is valid. */
    val inputError: StateFlow<Int?>
    val isOptional: Boolean

    fun onFocus()
    fun onUnfocus()
}

/** A form of input fields that are validated together. */
interface InputForm {
    val inputs: List<InputState>

    /** Null if all inputs are valid, otherwise the validity of each input. */
    fun validate(): Map<InputState, Boolean>?
}
