package io.gallero.sdk.genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Stand-in for the scanner SDK's document recognizer (a native engine, absent here).
 */
interface GenericDocumentRecognizer {

    val acceptedSharpnessScore: Float

    val acceptedDocumentTypes: List<RootDocumentType>

    fun scanNv21(
        frame: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?, shouldRecognize: Boolean,
    ): GenericDocumentRecognitionResult?
}

/**
 * Stand-in for the scanner SDK's document recognition result.
 */
class GenericDocumentRecognitionResult
