package com.ibm.health.ui.util

import androidx.compose.runtime.Stable

/**
 * Subclasses parse text in getValue and check the parsed value in isValid; validate combines both
 * steps.
 */
abstract class InputValidation<T> {

    /**
     * Runs the validation, returning the result of the validation.
     * @param input The user input
     */
    open fun validate(input: String?): ValidationResult<T> {
        val data: T? = getValue(input)

        return when {
            // An unparseable input becomes InvalidFormat and
            // skips isValid.
            data == null -> InvalidFormat
            // This branch is reached only with non-null data, which keeps the isValid contract.
            isValid(data) -> Valid(data)
            else -> InvalidInput(data)
        }
    }

    /**
     * Attempts to get a value of type T from the given input string.
     * @param input The user input
     */
    protected abstract fun getValue(input: String?): T?

    /**
     * Checks whether the validation criteria are met for the supplied typed value.
     * @param value A non-null raw value; guaranteed to be the not-null result of [getValue].
     */
    protected abstract fun isValid(value: T): Boolean

    /**
     * The result of a validation.
     */
    sealed class ValidationResult<out T>

    /**
     * The user input was successfully validated.
     * @param data Guaranteed to be the not-null result of [getValue]
     */
    @Stable
    data class Valid<T>(val data: T) : ValidationResult<T>()

    /**
     * Unable to format the user input.
     */
    @Stable
    object InvalidFormat : ValidationResult<Nothing>()

    /**
     * The parsed user input did not comply with the validation criteria.
     * @param data The not-null result of [getValue]
     */
    @Stable
    data class InvalidInput<T>(val data: T) : ValidationResult<T>()
}
