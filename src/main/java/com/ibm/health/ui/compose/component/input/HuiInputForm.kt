/*
 * Pairs an InputForm with a focus requester for each of its inputs so that validation can move
 * focus to the first failing field; lookups match entries by their InputState.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.focus.FocusRequester
import com.ibm.health.common.ui.navigation.InputForm
import com.ibm.health.common.ui.navigation.InputState

class HuiInputForm(val form: InputForm, val inputs: List<HuiInputState>) {

    fun getHuiInputState(inputState: InputState) =
        inputs.first { it.inputState == inputState }

    fun getFocusRequester(inputState: InputState): FocusRequester? {
        val inputView = getHuiInputState(inputState)
        return inputView.focusRequester
    }

    /**
     * Runs validations and focuses the first invalid field.
     */
    fun validate(): Boolean {
        val results = form.validate()

        // A null result from the form means every input passed.
        if(results != null) {

            // Inputs absent from the results map count as valid, and list order decides which
            // field gets focus.
            val invalidInputState = inputs.firstOrNull { inputState ->
                !(results[inputState.inputState]?: true)
            }

            invalidInputState?.focusRequester?.requestFocus()

            return false
        } else {
            return true
        }
    }
}
