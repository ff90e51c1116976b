package io.gallero.mrzscanner.model

/**
 * Stand-in for the scanner SDK's MRZ result: the fields read and the text lines they came from.
 */
data class MRZRecognitionResult(
    val fields: List<MRZField>,
    val recognizedMRZLines: List<MRZTextRecognitionResult>,
)

/**
 * Stand-in for one field of an MRZ result, with the recognizer's confidence in it (0 to 1).
 */
data class MRZField(val name: String, val value: String, val confidence: Double)
