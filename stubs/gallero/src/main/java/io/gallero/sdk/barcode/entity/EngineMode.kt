package io.gallero.sdk.barcode.entity

/**
 * Stand-in for the scanner SDK's barcode engine modes.
 */
enum class EngineMode {
    NextGen,
}
