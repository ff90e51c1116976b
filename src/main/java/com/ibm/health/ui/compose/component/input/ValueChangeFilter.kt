package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.text.input.TextFieldValue

internal class ValueChangeFilter(
    private val filterInput: (String) -> String,
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    //correct input (e.g. uppercase)
    override fun invoke(newValue: TextFieldValue) {
        //only the text is filtered; selection and IME composition of the new value are kept
        val inspectedInput = filterInput(newValue.text)
        // Skips the callback when nothing visible changed, e.g. with uppercasing, "ab" against
        // "AB" with equal selection and composition.
        if (value.text != inspectedInput || value.selection != newValue.selection || value.composition != newValue.composition) {
            // The new selection and composition are kept as given, even if filtering changed the
            // text.
            onValueChange(newValue.copy(text = inspectedInput))
        }
    }
}
