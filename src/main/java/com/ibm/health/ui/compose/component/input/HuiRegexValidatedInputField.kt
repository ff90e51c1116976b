package com.ibm.health.ui.compose.component.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Text field that validates value against regex expression. Displays error
 * message if expression is not matched.
 *
 * @param value Read-only value to display. Should be provided by view model.
 * @param onValueChange Callback for value changes. Will provide view model
 * with new value.
 * @param invalidFormatText Text message displayed to users on invalid input.
 * @param placeholderText Text message displayed to users when input is empty.
 * @param validator Validator for the text field.
 * @param controller Controls text field behavior.
 * @param testTag Used for UI testing.
 * @param label Displayed label for the text field.
 * @param modifier Custom modifier.
 * @param helperLabel Visual and accessibility text of the helper label.
 * @param keyboardOptions Keyboard options for the text field, including
 * capitalization styles.
 * @param filterInput Function applied to the entered text.
 * @param maxLines Maximum number of lines of the text field.
 */
@Composable
fun HuiRegexValidatedInputField(
    value: String?,
    onValueChange: (String?) -> Unit,
    invalidFormatText: String,
    placeholderText: String,
    validator: RegexInputValidator,
    controller: HuiValidatedTextFieldController,
    testTag: String,
    label: String,
    modifier: Modifier = Modifier,
    helperLabel: AccessibilityText = AccessibilityText(
        textToWrite = placeholderText,
        textToSpeak = placeholderText,
    ),
    keyboardOptions: KeyboardOptions = huiDefaultKeyboardOptions,
    filterInput: (String) -> String = { it },
    maxLines: Int = Int.MAX_VALUE,
) = HuiValidatedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    validator = validator,
    controller = controller,
    invalidFormatText = invalidFormatText,
    invalidDataText = invalidFormatText,
    placeholderText = placeholderText,
    helperLabel = helperLabel,
    testTag = testTag,
    label = label,
    filterInput = filterInput,
    keyboardOptions = keyboardOptions,
    maxLines = maxLines,
)
