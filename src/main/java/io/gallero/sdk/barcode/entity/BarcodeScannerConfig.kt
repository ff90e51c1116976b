package io.gallero.sdk.barcode.entity

/**
 * The configuration options of barcode scanner.
 */
data class BarcodeScannerConfig(
    /**
     * The list of supported [BarcodeFormat].
     *
     * By default all common codes ([BarcodeFormat.COMMON_CODES]) are enabled.
     */
    val barcodeFormats: List<BarcodeFormat> = BarcodeFormat.COMMON_CODES,
    /**
     * The list of supported [BarcodeDocumentFormat].
     *
     * By default no document formats are enabled.
     */
    val acceptedDocumentFormats: List<BarcodeDocumentFormat> = emptyList(),
    /**
     * Defines general operation modes of barcode engine.
     * By default used engine mode is [EngineMode.NextGen].
     */
    val engineMode: EngineMode = EngineMode.NextGen,
    /**
     * Enables/Disables whether the barcode scanner should also return the raw frame from camera.
     * By default it is disabled.
     */
    val saveCameraPreviewFrame: Boolean = false,
    /** The additional configuration options of barcode scanner. */
    val additionalConfig: BarcodeScannerAdditionalConfig = BarcodeScannerAdditionalConfig()
)
