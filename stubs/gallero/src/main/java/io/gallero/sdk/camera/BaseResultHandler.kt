package io.gallero.sdk.camera

/**
 * Stand-in for the scanner SDK's result callback; its answer is passed back by the frame handler.
 */
interface BaseResultHandler<T, E> {

    fun handle(result: FrameHandlerResult<T, E>): Boolean
}
