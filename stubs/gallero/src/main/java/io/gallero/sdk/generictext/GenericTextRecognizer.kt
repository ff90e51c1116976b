package io.gallero.sdk.generictext

import android.graphics.Rect

/**
 * Stand-in for the scanner SDK's text line recognizer (a native engine, absent here).
 */
interface GenericTextRecognizer {

    fun scanNv21(frame: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): GenericTextRecognitionResult?
}

/**
 * Stand-in for the scanner SDK's text line recognition result.
 */
class GenericTextRecognitionResult
