package com.ibm.ega.android.common

/**
 * Type for indicating a failure that may occur in the data layer of ega
 */
sealed class ErrorType : EgaError {

    override fun errorType(): ErrorType = this

    /**
     * converter() casts unchecked: the ErrorType.Exception it builds must be assignable to E, or a
     * ClassCastException occurs where the result is used.
     */
    companion object {
        /**
         * Wraps the given [throwable] into an [Exception]
         * @param throwable - the Throwable wrapped
         */
        fun exception(throwable: Throwable): EgaError = Exception(throwable)

        /**
         * Wraps the given [failure] object into a [Failure]
         * @param failure - the object wrapped
         */
        fun <T: Any> failure(failure: T): EgaError = Failure(failure)

        /**
         * Converter wrapping a Throwable into an [Exception] of type [E]
         */
        fun <E : EgaError> converter(): (Throwable) -> E = { throwable: Throwable -> exception(throwable) as E }
    }

    /**
     * Exception returns the wrapped throwable unchanged. Failure becomes a new exception carrying
     * failure.toString(). The sealed class keeps this when exhaustive.
     */
    override fun asException(): Throwable = when (this) {
        is Exception -> error
        is Failure<*> -> java.lang.Exception(failure.toString())
    }

    /**
     * Wraps a Throwable of type [java.lang.Exception]
     * @param error - the Throwable wrapped
     */
    data class Exception(val error: Throwable) : ErrorType()


    /**
     * Wraps a T object
     * @param failure - the T object wrapped
     */
    data class Failure<out T: Any>(val failure: T) : ErrorType()
}
