/*
 * Wraps HuiTextField with focus tracking that turns on an error flag when focus leaves the field
 * and clears it when the text actually changes. Focus events from the modifier write two state
 * holders, and the error holder feeds HuiTextField's isError on each recomposition.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation

import com.ibm.health.ui.compose.common.rememberInteractionSource

/**
 * A text field control.
 *
 * This is an implementation for [HuiTextField] that marks the field as erroneous (showing [errorLabel],
 * if one is given) when the text field loses focus after having been focused, or loses focus while
 * [value] is not blank. Changing the text clears the error again.
 *
 * See [HuiTextField] for more details on the control
 */
@Composable
fun HuiTextFieldFocusLostError(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String,
    label: String,
    helperLabel: AccessibilityText? = null,
    isOptional: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: @Composable (() -> Unit)? = null,
    filterInput: (String) -> String = { it },
    clearable: Boolean = true,
    onClear: () -> Unit = { onValueChange("") },
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    errorLabel: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // Saved across recreation, so a shown error persists; it only becomes true when errorLabel is
    // non-null, otherwise each qualifying focus loss writes false.
    val isError = rememberSaveable { mutableStateOf(false) }
    // Held with plain remember, so it resets on recreation; it turns true the first time the field
    // gains focus and is never set back to false.
    val isBlurred = remember { mutableStateOf(false) }
    val customModifier = modifier.onFocusChanged {
        // Example: the user focuses, types nothing and leaves, so isBlurred is true and hasFocus
        // is false, and the error is set; a never-focused field holding "abc" also qualifies on an
        // unfocused event.
        if ((!it.hasFocus && isBlurred.value) || (!it.hasFocus && value.isNotBlank())) {
            isError.value = errorLabel != null
        }
        // Only the first focus gain writes the state, so later focus events cause no extra writes.
        if (it.isFocused && !isBlurred.value) {
            isBlurred.value = true
        }
    }

    // The wrapper clears the error only when the new text differs from the current value, so a
    // callback repeating the same text keeps the error shown.
    HuiTextField(
        value = value,
        onValueChange = { newValue ->
            if (value != newValue) isError.value = false
            onValueChange(newValue)
        },
        modifier = customModifier,
        testTag = testTag,
        label = label,
        helperLabel = helperLabel,
        enabled = enabled,
        readOnly = readOnly,
        placeholder = placeholder,
        filterInput = filterInput,
        clearable = clearable,
        onClear = onClear,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError.value,
        errorLabel = errorLabel,
        isOptional = isOptional,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        focusRequester = focusRequester,
    )
}
