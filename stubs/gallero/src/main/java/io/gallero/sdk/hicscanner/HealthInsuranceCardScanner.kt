package io.gallero.sdk.hicscanner

import android.graphics.Rect
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

/**
 * Stand-in for the scanner SDK's health insurance card scanner (a native engine, absent here).
 */
interface HealthInsuranceCardScanner {

    fun recognizeNv21(inpBuffer: ByteArray, width: Int, height: Int, rotation: Int): HealthInsuranceCardRecognitionResult?

    fun recognizeNv21WithFinderOverlay(
        inpBuffer: ByteArray, width: Int, height: Int, rotation: Int, outerRect: Rect,
    ): HealthInsuranceCardRecognitionResult?
}
