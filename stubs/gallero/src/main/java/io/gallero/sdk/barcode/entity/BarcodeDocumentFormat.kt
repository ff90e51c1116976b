package io.gallero.sdk.barcode.entity

/**
 * Stand-in for the scanner SDK's barcode document formats; none are known here.
 */
enum class BarcodeDocumentFormat
