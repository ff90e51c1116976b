package io.gallero.sdk.camera

/**
 * Stand-in for the scanner SDK's frame outcome: a recognition result or an error.
 */
sealed class FrameHandlerResult<out T, out E> {

    class Success<out T>(val result: T) : FrameHandlerResult<T, Nothing>()

    class Failure<out E>(val error: E) : FrameHandlerResult<Nothing, E>()
}
