/*
 * A click action that runs onClear and may then move focus.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.focus.FocusRequester

private class ClearButtonClick(
    private val onClear: () -> Unit,
    private val clearButtonHasFocus: Boolean,
    private val focusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        onClear()
        // clearButtonHasFocus is fixed when the object is built, so later focus changes are not
        // seen here.
        if (clearButtonHasFocus) {
            focusRequester.requestFocus()
        }
    }
}
