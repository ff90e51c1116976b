package io.fotoapparat.result

import android.graphics.Bitmap

/**
 * Stand-in for the Fotoapparat camera library's results: a result the camera hands over once it
 * has it, null when it has none.
 */
class PendingResult<T>(private val result: T?) {

    fun whenDone(listener: WhenDoneListener<T>) = listener.whenDone(result)

    fun whenAvailable(callback: (T?) -> Unit) = callback(result)
}

interface WhenDoneListener<T> {
    fun whenDone(it: T?)
}

/**
 * A taken picture and how far it must be turned clockwise to stand upright.
 */
class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

class PhotoResult(internal val bitmap: PendingResult<BitmapPhoto>)

fun PhotoResult.toBitmap(): PendingResult<BitmapPhoto> = bitmap
