/*
 * Handles HH:mm times typed as bare digits, stripping the colon for storage and restoring it for
 * display before parsing.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.text.input.VisualTransformation
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class TimeInputValidator: DateTimeInputValidator<LocalTime>(Regex("^\\d{2}:\\d{2}$"), DateTimeFormatter.ofPattern(inputFormat)) {

    companion object {
        private const val inputFormat = "HH:mm"
    }

    private val divider = ":"

    /**
     * HH:mm without the colon leaves four characters, so at most four digits are allowed.
     */
    override val maxLength: Int = inputFormat.replace(divider, "").length

    override val visualTransformation: VisualTransformation = DividerVisualTransformation(
        dividerAfterPositions = listOf(1),
        divider = divider,
        inputFormat = inputFormat
    )

    /**
     * Every parsed time passes.
     */
    override fun isValid(value: LocalTime): Boolean {
        return true
    }

    override fun parse(input: String): LocalTime? {
        return displayedText(input).toLocalTimeOrNull(formatter)
    }

    override fun format(value: LocalTime): String {
        // For example, 09:30 formats to "09:30" and is stored as "0930".
        return value.format(formatter).replace(divider, "")
    }
}
