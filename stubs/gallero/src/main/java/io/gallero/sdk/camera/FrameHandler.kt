package io.gallero.sdk.camera

import android.graphics.Rect
import android.graphics.RectF

/**
 * Stand-in for the scanner SDK's camera frame consumer.
 */
interface FrameHandler {

    /**
     * A preview frame: NV21 bytes, its size and clockwise orientation in degrees, the finder area
     * in frame pixels and the visible area in fractions of the frame, where the camera view has them.
     */
    class Frame(
        val frame: ByteArray,
        val width: Int,
        val height: Int,
        val frameOrientation: Int,
        val finderRect: Rect? = null,
        val visibleRect: RectF? = null,
    )

    fun handleFrame(previewFrame: Frame): Boolean
}
