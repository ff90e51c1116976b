package io.gallero.sdk.barcode.entity

/**
 * Stand-in for the scanner SDK's minimal barcode density grades.
 */
enum class BarcodeDensity {
    DISABLED,
    LOW,
    NORMAL,
    HIGH,
}
