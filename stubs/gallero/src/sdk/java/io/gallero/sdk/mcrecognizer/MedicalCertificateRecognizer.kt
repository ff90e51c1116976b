package io.gallero.sdk.mcrecognizer

import android.graphics.Rect
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

/**
 * Stand-in for the scanner SDK's medical certificate recognizer (a native engine, absent here). It
 * returns the public result type of src/main/java/io/gallero, so modules/gallero-sdk compiles it.
 */
interface MedicalCertificateRecognizer {

    fun recognizeMc(
        inpBuffer: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        recognizePatientInfo: Boolean,
        extractDocumentImage: Boolean,
        recognizeBarcode: Boolean,
        visibleRect: Rect,
    ): MedicalCertificateRecognizerResult?
}
