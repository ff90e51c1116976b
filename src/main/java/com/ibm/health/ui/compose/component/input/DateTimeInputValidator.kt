package com.ibm.health.ui.compose.component.input

import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

abstract class DateTimeInputValidator<T : Any>(
    /**
     * (Regex) format for a valid string
     */
    private val format: Regex,
    /**
     * how to format a [T] (to display in the text field)
     */
    val formatter: DateTimeFormatter
) : HuiTextFieldValidator<T> {

    private fun matchesFormat(input: String?) =
        input != null && format.matches(input)

    /**
     * The format check runs first; only text that matches the regex reaches the inherited
     * validation.
     */
    override fun validate(input: String) =
        if (!matchesFormat(displayedText(input))) HuiValidationResult.InvalidFormat
        else super.validate(input)
}

/**
 * Extension function to parse a [String] in a [DateTimeFormatter], returning null on failure
 */
internal fun DateTimeFormatter.parseOrNull(input: String): TemporalAccessor? {
    // Any exception thrown by parsing, such as text not matching the pattern, yields null.
    return runCatching { this@parseOrNull.parse(input) }.getOrNull()
}
