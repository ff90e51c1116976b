package io.gallero.mrzscanner.model

/**
 * Stand-in for one recognized MRZ line with the recognizer's confidence in it (0 to 1).
 */
data class MRZTextRecognitionResult(val recognizedString: String, val confidence: Double)
