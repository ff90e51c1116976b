package io.gallero.sdk.ui.camera

import io.gallero.sdk.camera.FrameHandler

/**
 * Stand-in for the scanner SDK's camera view, as far as frame handlers attach to it.
 */
interface IGalleroCameraView {

    fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T?

    fun addFrameHandler(handler: FrameHandler)
}
