package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

/**
 * Stand-in for the scanner SDK's native MRZ recognizer, built on the cascade file at
 * [cascadePath]. The recognition engine is not here, so it finds no MRZ in any image or string.
 */
class MRZRecognizer(private val cascadePath: String) {

    fun recognizeMRZ(nv21: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = null

    fun recognizeMRZBGR(bgr: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = null

    fun recognizeMRZBitmap(bitmap: Bitmap?, orientation: Int): MRZRecognitionResult? = null

    fun recognizeMRZJPEG(image: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult? = null

    fun recognizeMRZInAreaJPEG(
        image: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean,
    ): MRZRecognitionResult? = null

    fun recognizeInAreaNV21(
        nv21: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean,
    ): MRZRecognitionResult? = null

    fun parseMRZString(mrzString: String): MRZRecognitionResult? = null
}
