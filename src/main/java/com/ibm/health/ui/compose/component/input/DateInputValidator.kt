/*
 * Checks date input kept as raw digits and shown with dots after the second and fourth digit. The
 * inherited validate checks the displayed text against the dd.MM.yyyy regex, parse reads
 * displayedText with the same pattern, isValid keeps the date within the inclusive bounds, and
 * format turns a date back into raw digits.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.text.input.VisualTransformation
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateInputValidator(
    /**
     * Minimal value to accept (inclusive)
     */
    var minDate: LocalDate = LocalDate.of(1903, 1, 1),

    /**
     * Maximum value to accept (inclusive)
     */
    var maxDate: LocalDate = LocalDate.now().plusYears(20)
) : DateTimeInputValidator<LocalDate>(
    format = Regex("^(\\d{2}\\.){2}\\d{4}$"), // dd.MM.yyyy
    formatter = DateTimeFormatter.ofPattern(inputFormat)
) {

    private val divider = "."

    /**
     * Eight digits, the pattern with both dots removed.
     */
    override val maxLength: Int = inputFormat.replace(divider, "").length

    override val visualTransformation: VisualTransformation = DividerVisualTransformation(
        dividerAfterPositions = listOf(1, 3),
        inputFormat = inputFormat,
        divider = divider,
        addInputFormatSuffix = false
    )

    override fun parse(input: String): LocalDate? =
        displayedText(input).toLocalDateOrNull(formatter)

    override fun isValid(value: LocalDate): Boolean =
        value <= maxDate && value >= minDate

    /**
     * For example, 5 March 2000 becomes 05032000.
     */
    override fun format(value: LocalDate): String =
        value.format(formatter).replace(divider, "")

    companion object {
        /**
         * The format the user needs to input.
         * So this format has to be humancentric
         */
        private const val inputFormat = "dd.MM.yyyy"
    }
}
