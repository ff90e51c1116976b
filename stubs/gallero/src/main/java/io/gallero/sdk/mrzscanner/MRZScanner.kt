/*
 * Declares MRZ recognition from NV21, BGR, bitmap or JPEG images and MRZ strings; every call may
 * return null.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.mrzscanner.model.MRZRecognitionResult

/**
 * Stand-in for the scanner SDK's MRZ scanner contract (implemented by DefaultMRZScanner).
 */
interface MRZScanner {

    fun recognizeMRZ(nv21: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZBGR(bgr: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZBitmap(bitmap: Bitmap?, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZJPEG(image: ByteArray?, width: Int, height: Int, orientation: Int): MRZRecognitionResult?

    fun recognizeMRZJPEGWithFinderOverlay(
        image: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean,
    ): MRZRecognitionResult?

    fun recognizeMRZWithFinderOverlay(
        nv21: ByteArray?, width: Int, height: Int, orientation: Int, finderRect: Rect, detectMRZ: Boolean,
    ): MRZRecognitionResult?

    fun parseString(mrzString: String): MRZRecognitionResult?
}
