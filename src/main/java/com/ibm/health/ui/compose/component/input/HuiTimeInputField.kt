/*
 * Wraps HuiValidatedTextField for entering local times. It loads the format error, placeholder and
 * accessibility helper strings from resources, removes every non-digit character from typed text,
 * and requests a numeric keyboard. Parsing and rejection of values are left to the supplied
 * DateTimeInputValidator. The extension toLocalTimeOrNull turns colon-formatted text into a
 * LocalTime, or null when the formatter cannot read it.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.ibm.ibmhealth.ui.compose.R
import com.ibm.ibmhealth_ui_common.R as CommonR
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

/**
 * Input field for <code>HH:mm</code> local times.
 *
 * @param time Text input to display.
 * @param onValueChange Callback for value change.
 * @param validator Input text validator.
 * @param invalidDataText Error message that is displayed when the input is invalid.
 */
@Composable
fun HuiTimeInputField(
    time: LocalTime?,
    onValueChange: (LocalTime?) -> Unit,
    invalidDataText: String,
    validator: DateTimeInputValidator<LocalTime>,
    controller: HuiValidatedTextFieldController,
    testTag: String,
    label: String,
    modifier: Modifier = Modifier
) {
    // This resource fills invalidFormatText, while the message for rejected data comes from the
    // caller through invalidDataText.
    val huiTimeFormatErrorMessage = stringResource(CommonR.string.hui_time_format_error_message_a11y_android)

    // The same format string also appears in the written helper label, whereas the spoken helper
    // text uses a separate accessibility resource.
    val timeInputFormat = stringResource(R.string.hui_time_input_format)
    // filterInput keeps only digits, so "12:3a" becomes "123" and the colon never reaches the
    // stored text.
    HuiValidatedTextField(
        value = time,
        onValueChange = onValueChange,
        validator = validator,
        invalidFormatText = huiTimeFormatErrorMessage,
        invalidDataText = invalidDataText,
        placeholderText = timeInputFormat,
        controller = controller,
        label = label,
        testTag = testTag,
        helperLabel = AccessibilityText(
            textToWrite = "${stringResource(CommonR.string.hui_input_format_a11y)}: ${
                stringResource(R.string.hui_time_input_format)
            }",
            textToSpeak = "${stringResource(CommonR.string.hui_input_format_a11y)} ${
                stringResource(CommonR.string.hui_time_format_a11y_android)
            }",
        ),
        filterInput = {
            it.replace("[^\\d]".toRegex(), "")
        },
        keyboardOptions = huiDefaultKeyboardOptions.copy(
            keyboardType = KeyboardType.Number
        ),
        trailingIcon = {},
        modifier = modifier,
    )
}

/**
 * Converts only text that the given formatter parses. It yields null instead of a LocalTime
 * otherwise.
 */
internal fun String.toLocalTimeOrNull(formatter: DateTimeFormatter): LocalTime? {
    // A null accessor skips the let below, so LocalTime.from is never called with a failed parse.
    val accessor: TemporalAccessor? = formatter.parseOrNull(this)
    return accessor?.let { LocalTime.from(it) }
}
