package io.gallero.sdk.barcode.entity

import java.util.EnumSet

/**
 * The additional configuration options of barcode scanner.
 */
data class BarcodeScannerAdditionalConfig(
    /**
     * Sets the minimum barcode text length in characters.
     */
    val minimumTextLength: Int = DEFAULT_MIN_TEXT_LENGTH,
    /**
     * Sets the maximum barcode text length in characters.
     */
    val maximumTextLength: Int = DEFAULT_MAX_TEXT_LENGTH,
    /**
     * The barcode detection engine requires for 1D barcodes to have
     * a minimal light margin around the barcode, so that barcode can
     * be correctly detected.
     *
     * When barcode is too close to other black elements surrounding it -
     * the barcode detection engine may not recognize it.
     *
     * A typical case would be a barcode placed on a dash-style border.
     * By reducing this threshold you allow the engine to treat quiet zones
     * equal or larger than specified value to be a margin.
     *
     * In general ranges between 6 (for very dense barcodes) and 20 (for barcodes)
     * that have large font sizes are applicable.
     */
    val minimum1DQuietZoneSize: Int = DEFAULT_MIN_1D_QUIET_ZONE_SIZE,
    /**
     * Enabling the GS1 decoding also enables the following options:
     *
     * [BarcodeFormat.GS1_DATABAR] (RSS-14 Barcode Symbology)
     * [BarcodeFormat.GS1_DATABAR_EXPANDED] (RSS-14 Expanded Barcode Symbology)
     * [BarcodeFormat.GS1_DATABAR_LIMITED] (RSS-14 Limited Barcode Symbology)
     *
     * Raw text output is not guaranteed to contain FNC1 Control Codes in all cases!
     *
     * By default is enabled.
     */
    val gs1DecodingEnabled: Boolean = DEFAULT_GS1_DECODING_ENABLED,
    /**
     * Used for decoding of [BarcodeFormat.MSI_PLESSEY] barcode symbology.
     *
     * Sets the MSI check digit algorithm to be applied to detected barcode.
     * Multiple algorithms can be set: they are being executed in order they were
     * added to the set until valid check digit is found.
     *
     * Several MSI barcodes present check digit as part of their data.
     * Such barcodes have single algorithm associated with them. You can
     * check actual check digit algorithm of the barcode in
     * the  corresponding [BarcodeItem.baseProperties.checksums].
     *
     * By default, only [MSIPlesseyChecksumAlgorithm.Mod10] is enabled.
     */
    val msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm> = DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS,
    /**
     * Enables stripping check-digits (also known as checksum, or parity digits) that may be present in
     * barcodes of certain types.
     *
     * This option concerns these barcode formats:
     * BarcodeFormat.CODABAR,
     * BarcodeFormat.CODE_11,
     * BarcodeFormat.CODE_39,
     * BarcodeFormat.CODE_93,
     * BarcodeFormat.INTERLEAVED_2_OF_5,
     * BarcodeFormat.UPC_A
     * but <b>only</b> if their checksum is present in barcode data.
     *
     * The checksum characters get then removed when presenting the raw text. When this option is enabled, the byte result will also not contain the checksum byte.
     */
    val stripCheckDigits: Boolean = DEFAULT_STRIP_CHECK_DIGITS,
    /**
     * Can be used to reduce the battery consumption of the barcode image analysis.
     * Can potentially lead to drop of recognition quality for 1D barcodes.
     *
     * Do not use this mode if you expect the user to scan very small 1D barcodes.
     */
    val lowPowerMode: Boolean = DEFAULT_LOW_POWER_MODE,
    /**
     * Defines the minimal density of the barcodes that the scanner will be able to recognize.
     * If this option is set - the scanner will detect and process barcodes that have at least specified density.
     * However, if you need to scan a sparse barcode - this option can be disabled
     * or the density grade can be reduced.
     * Disabling this option, on the other side, can lead to significant drop of recognition speed, especially for images.
     *
     * Possible values of this option are: [BarcodeDensity.DISABLED], [BarcodeDensity.LOW], [BarcodeDensity.NORMAL], [BarcodeDensity.HIGH].
     *
     * By default is [BarcodeDensity.LOW].
     */
    val codeDensity: BarcodeDensity = DEFAULT_CODE_DENSITY,
    /**
     * Sets how many times the scanner should decode a single barcode before
     * switching to another barcode discovered within same video frame or image.
     *
     * A stack size of 1 will result in faster detection.
     *
     * Higher DecodeStacks1D values will enable the scanner to detect barcodes with better accuracy.
     *
     * But higher values also lead to more CPU utilization and lesser throughput.
     */
    val decodeStacks1D: Int = DEFAULT_DECODE_STACKS_1D
) {

    /**
     * These defaults feed the constructor parameters above. Java callers reach the const ones as
     * compile-time constants, which are inlined at their use sites, so changing a value needs
     * those callers to be recompiled.
     */
    companion object {
        /**
         * Both text-length defaults are 0. Neither the constructor nor the builder checks that the
         * minimum stays at or below the maximum.
         */
        const val DEFAULT_MIN_TEXT_LENGTH = 0
        const val DEFAULT_MAX_TEXT_LENGTH = 0
        /**
         * This value sits inside the 6 to 20 range that the quiet zone documentation gives as
         * applicable.
         */
        const val DEFAULT_MIN_1D_QUIET_ZONE_SIZE = 10
        const val DEFAULT_GS1_DECODING_ENABLED = true
        /**
         * This cannot be const, because an EnumSet is not a compile-time constant. Every config
         * created with the default holds this same mutable set instance, so it must not be changed
         * in place; pass a new EnumSet instead.
         */
        @JvmStatic
        val DEFAULT_MSI_PLESSEY_CHECKSUM_ALGORITHMS: EnumSet<MSIPlesseyChecksumAlgorithm> = EnumSet.of(MSIPlesseyChecksumAlgorithm.Mod10)
        const val DEFAULT_STRIP_CHECK_DIGITS = false
        const val DEFAULT_LOW_POWER_MODE = false
        @JvmStatic
        val DEFAULT_CODE_DENSITY = BarcodeDensity.LOW
        /**
         * A stack size of 1 is the fastest setting that the decodeStacks1D documentation
         * describes.
         */
        const val DEFAULT_DECODE_STACKS_1D = 1
    }
}
