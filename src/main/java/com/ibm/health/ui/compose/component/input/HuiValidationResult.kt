package com.ibm.health.ui.compose.component.input

/**
 * Indicates whether input check passed or not.
 *
 * @param T data type of input field, for example [String]
 */
sealed class HuiValidationResult<out T : Any> {

    /**
     * Indicates that validation passed. [data] is the input after [HuiTextFieldValidator.parse] was
     * executed.
     */
    data class Valid<out T : Any>(val data: T) : HuiValidationResult<T>()

    /**
     * Indicates that input could not be parsed or did not pass [HuiTextFieldValidator.isValid].
     * [data] is the parsed input, if any.
     */
    data class InvalidInput<out T: Any>(
        val data: T?
    ) : HuiValidationResult<T>()

    /**
     * Indicates that input has an invalid format.
     */
    object InvalidFormat : HuiValidationResult<Nothing>()
}
