/*
 * Validates text by a whole-string regex match, and parse and format return their input unchanged.
 */
package com.ibm.health.ui.compose.component.input

/**
 * Basic text input validator for use with [HuiValidatedTextField].
 */
class RegexInputValidator(
    regex: Regex,
    private val allowEmpty: Boolean = false,
) : HuiTextFieldValidator<String> {

    val regex = regex

    /**
     * Empty text passes when allowEmpty is set, even if the regex would reject it.
     */
    override fun isValid(value: String): Boolean =
        (value.isEmpty() && allowEmpty) || regex.matches(value)

    override fun format(value: String): String = value

    override fun parse(input: String): String = input
}
