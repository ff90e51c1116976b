/*
 * Builds the focus-aware form wrapper from an InputForm, giving each input its own new
 * FocusRequester.
 */
@file:JvmName("HuiInputStateKt")

package com.ibm.health.ui.compose.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.ibm.health.common.ui.navigation.InputForm
import com.ibm.health.common.ui.navigation.InputState

@Composable
fun InputForm.toHuiInputForm(): HuiInputForm {

    // Keyed on the form, so the same requesters survive recomposition and are rebuilt only for a
    // different InputForm.
    return remember(this) {
        HuiInputForm(
            this,
            this.inputs.map {
                it.toHuiInputState()
            }
        )
    }
}

fun InputState.toHuiInputState(): HuiInputState {
    return HuiInputState(this, FocusRequester())
}
