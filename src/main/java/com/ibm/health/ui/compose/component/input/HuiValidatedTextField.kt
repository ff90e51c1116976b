/*
 * Wraps HuiTextField so that free text is edited locally while the caller sees only typed values
 * produced by a HuiTextFieldValidator. Each edit is cut to the validator's maximum length,
 * validated, and passed upward as the parsed data, or null when the text is not valid. Errors
 * appear only after the controller's validateFlow emits while the text is invalid. Leaving the
 * field after it has been focused once calls controller.validate(), and any real text edit clears
 * the error again. Incoming values are formatted back into the text, and
 * rememberTextFieldController keeps one controller across recompositions.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.TextFieldValue

import com.ibm.health.ui.compose.common.rememberInteractionSource

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun <T : Any> HuiValidatedTextField(
    value: T?,
    onValueChange: (T?) -> Unit,
    modifier: Modifier = Modifier,
    validator: HuiTextFieldValidator<T>,
    controller: HuiValidatedTextFieldController,
    invalidFormatText: String,
    invalidDataText: String,
    placeholderText: String,
    helperLabel: AccessibilityText?,
    testTag: String,
    label: String,
    filterInput: (String) -> String = { it },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    clearable: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = huiDefaultKeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    focusRequester: FocusRequester = remember {
        FocusRequester()
    }
) {
    // The raw text is kept apart from the typed value so that partial or invalid input survives,
    // and TextFieldValue.Saver lets both the text and the selection survive recreation.
    val textFieldValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }

    val isError = rememberSaveable { mutableStateOf(false) }

    // The message is worked out again on every recomposition from the current text, so a Valid
    // result gives no message even while isError is still true.
    val errorMessage: String? =
        if (isError.value) {
            when (val result = validator.validate(textFieldValue.value.text)) {
                HuiValidationResult.InvalidFormat -> {
                    invalidFormatText
                }
                is HuiValidationResult.InvalidInput -> {
                    invalidDataText
                }
                is HuiValidationResult.Valid -> {
                    null
                }
            }
        } else {
            null
        }

    // A null value falls back to the current text, so an invalid entry that was reported upward as
    // null is not wiped out; the text is replaced only when the formatted result differs, and copy
    // keeps the selection.
    LaunchedEffect(value) {
        val text = value?.let {
            validator.format(it)
        } ?: textFieldValue.value.text

        if (textFieldValue.value.text != text) {
            textFieldValue.value = textFieldValue.value.copy(text = text)
        }
    }

    // The collection runs as long as the same controller instance is kept. It can only turn the
    // error on; only a text edit turns it off.
    LaunchedEffect(controller) {
        controller.validateFlow.onEach {
            val validationResult = validator.validate(textFieldValue.value.text)

            if (validationResult !is HuiValidationResult.Valid) {
                isError.value = true
            }
        }.launchIn(this)
    }

    var focusState: FocusState? by remember { mutableStateOf(null) }
    var isFocused by remember { mutableStateOf(false) }
    var wasFocusedOnce by remember { mutableStateOf(false) }

    HuiTextField(
        value = textFieldValue.value,
        onValueChange = { new ->
            val old = textFieldValue.value

            var text = new.text
            if (text.length > validator.maxLength) {
                // For example, with maxLength 5, pasting "1234567" leaves "12345", and that
                // shortened text is what gets validated.
                text = text.substring(0, validator.maxLength)
            }

            textFieldValue.value = new.copy(text)

            if (old.text != text) {
                // This branch runs only when the text itself changed, so a cursor or selection
                // move neither clears the error nor notifies the caller.
                isError.value = false
                when (val result = validator.validate(text)) {
                    is HuiValidationResult.Valid -> {
                        onValueChange(result.data)
                    }
                    else -> {
                        onValueChange(null)
                    }
                }
            }
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                isFocused = it.hasFocus
                focusState = it
            }
            .onFocusEvent {
                // Validate when the field loses focus after having been focused at least once
                if (wasFocusedOnce && it.hasFocus.not()) {
                    // Validation is requested only on losing focus after at least one earlier
                    // focus, so the first unfocused event at startup does not mark an empty field
                    // as an error.
                    controller.validate()
                }
                // The flag is updated after the check above, and once it is true it stays true.
                wasFocusedOnce = it.hasFocus or wasFocusedOnce
            },
        testTag = remember { testTag + "NestedHuiTextField" },
        label = label,
        enabled = enabled,
        readOnly = readOnly,
        helperLabel = helperLabel,
        placeholder = {
            Text(
                modifier = Modifier.clearAndSetSemantics { },
                text = placeholderText
            )
        },
        filterInput = filterInput,
        leadingIcon = leadingIcon,
        clearable = clearable,
        onClear = {
            focusRequester.requestFocus()
            textFieldValue.value = TextFieldValue("")
            onValueChange(null)
        },
        trailingIcon = trailingIcon,
        isError = isError.value,
        errorLabel = errorMessage,
        visualTransformation = validator.visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource
    )
}

/**
 * Remembering the controller keeps its identity stable, so the LaunchedEffect keyed on it is not
 * restarted on each recomposition.
 */
@Composable
fun rememberTextFieldController(): HuiValidatedTextFieldController =
    remember {
        HuiValidatedTextFieldController()
    }
