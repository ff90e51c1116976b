package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Validator that defines how the text input should be handled.
 *
 * @param T data type of the field output, for example [String]
 */
interface HuiTextFieldValidator<T : Any> {

    /**
     * This is used to set the maximum length of the input in the [HuiValidatedTextField].
     */
    val maxLength: Int
        get() = Int.MAX_VALUE

    /**
     * Handles conversion of the output value to the displayed text.
     * This is useful when the data type is not whole string but it needs to be visually separated,
     * for example date which is then separated by slashes.
     *
     * Example: When filtering [java.time.LocalDate] value, a slash is insert at specific index.
     */
    val visualTransformation: VisualTransformation
        get() = VisualTransformation.None

    /**
     * Returns the text that is displayed inside the input field.
     * This may differ from actual input string because of [visualTransformation].
     */
    fun displayedText(input: String): String {
        // VisualTransformation.filter only takes an AnnotatedString, so the plain input is wrapped
        // first.
        val inputText = AnnotatedString.Builder().also {
            it.append(input)
        }.toAnnotatedString()

        // Only the transformed text is used and its offset mapping is dropped. Parsing can
        // therefore see the displayed form, for example with a divider inserted.
        return visualTransformation.filter(inputText).text.text
    }

    /**
     * Checks if the data is valid. This is the last check after [parse] is called. If the input
     * fails the checks, then [HuiValidationResult.InvalidInput] result is returned.
     */
    fun isValid(value: T): Boolean

    /**
     * This is triggered by every input change and is then parsed and checked for validity.
     */
    fun parse(input: String): T?

    /**
     * This method is used to convert [T] to [String] as preparation for the [visualTransformation].
     */
    fun format(value: T): String

    /**
     * This function is called after every input change. It may be extended to display some error
     * message or do other stuff. The result of the checks is then handled in
     * [HuiValidatedTextField].
     */
    fun validate(input: String): HuiValidationResult<T> {
        // parse runs on every input change, so it must not throw on partial or garbage text.
        val parsedData = parse(input)
        return when {
            // A failed parse is reported as InvalidInput with null data. This method never returns
            // InvalidFormat.
            parsedData == null -> HuiValidationResult.InvalidInput(parsedData)
            // isValid is only ever called with a non-null parsed value.
            isValid(parsedData) -> HuiValidationResult.Valid(parsedData)
            else -> HuiValidationResult.InvalidInput(parsedData)
        }
    }
}
