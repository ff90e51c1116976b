package com.ibm.health.ui.compose.component.input

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.ibm.ibmhealth.ui.compose.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Text field for date input. Non-digit characters are removed from the
 * entered text.
 *
 * @param value Read-only value to display. Should be provided by view model.
 * @param onValueChange Callback for value changes. Will provide view model
 * with new value.
 * @param invalidDataText Text message displayed to users when data invalid.
 * @param validator Validator for the text field.
 * @param controller Controls text field behavior.
 * @param testTag Used for UI testing.
 * @param label Displayed label for the text field.
 * @param modifier Custom modifier.
 */
@Composable
fun HuiDateInputField(
    value: LocalDate?,
    onValueChange: (LocalDate?) -> Unit,
    invalidDataText: String,
    validator: DateInputValidator,
    controller: HuiValidatedTextFieldController,
    testTag: String,
    label: String,
    modifier: Modifier = Modifier,
) = HuiValidatedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    validator = validator,
    controller = controller,
    invalidFormatText = stringResource(
        com.ibm.ibmhealth_ui_common.R.string.hui_date_format_error_message_a11y_android
    ),
    invalidDataText = invalidDataText,
    placeholderText = stringResource(R.string.hui_date_input_format),
    helperLabel = AccessibilityText(
        textToWrite = "${stringResource(com.ibm.ibmhealth_ui_common.R.string.hui_input_format_a11y)}: ${
            stringResource(
                R.string.hui_date_input_format
            )
        }",
        textToSpeak = "${stringResource(com.ibm.ibmhealth_ui_common.R.string.hui_input_format_a11y)} ${
            stringResource(
                com.ibm.ibmhealth_ui_common.R.string.hui_date_format_a11y_android
            )
        }"
    ),
    testTag = testTag,
    label = label,
    filterInput = {
        Regex("[^\\d]").replace(it, "")
    },
    trailingIcon = {
        Icon(Icons.Default.DateRange, contentDescription = null)
    },
    keyboardOptions = huiDefaultKeyboardOptions.copy(
        keyboardType = KeyboardType.Number
    ),
)

/**
 * Parses this text with the given formatter and returns null when parseOrNull yields null.
 * Otherwise the parsed result is converted with LocalDate.from, which throws DateTimeException if
 * it lacks a full year, month and day.
 */
internal fun String.toLocalDateOrNull(
    formatter: DateTimeFormatter
): LocalDate? = formatter.parseOrNull(this)?.let(LocalDate::from)
