package io.gallero.sdk.barcode.entity

import java.util.EnumSet

/**
 * The builder wraps an immutable config and swaps in a new copy on every setter, so the instance
 * passed in is never changed. Each setter returns this same builder, so calls can be chained.
 */
class BarcodeScannerAdditionalConfigBuilder(
    private var additionalConfig: BarcodeScannerAdditionalConfig
) {

    /**
     * This returns the current snapshot. Instances handed out earlier keep their values, because
     * later setters assign a new copy rather than altering the old one.
     */
    internal fun build(): BarcodeScannerAdditionalConfig = this.additionalConfig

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
    fun setCodeDensity(codeDensity: BarcodeDensity): BarcodeScannerAdditionalConfigBuilder = this.also {
        // copy() replaces one field and carries every other field over from the current config, so
        // setters can run in any order without resetting each other.
        additionalConfig = additionalConfig.copy(codeDensity = codeDensity)
    }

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
    fun setDecodeStacks1D(stacks: Int): BarcodeScannerAdditionalConfigBuilder = this.also {
        // The stack count is stored as given, with no lower bound applied here, so values below 1
        // reach the config unchanged.
        additionalConfig = additionalConfig.copy(decodeStacks1D = stacks)
    }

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
    fun setGs1DecodingEnabled(enabled: Boolean): BarcodeScannerAdditionalConfigBuilder = this.also {
        additionalConfig = additionalConfig.copy(gs1DecodingEnabled = enabled)
    }

    /**
     * Can be used to reduce the battery consumption of the barcode image analysis.
     * Can potentially lead to drop of recognition quality for 1D barcodes.
     *
     * Do not use this mode if you expect the user to scan very small 1D barcodes.
     */
    fun setLowPowerMode(lowPowerMode: Boolean): BarcodeScannerAdditionalConfigBuilder = this.also {
        additionalConfig = additionalConfig.copy(lowPowerMode = lowPowerMode)
    }

    /**
     * Sets the maximum barcode text length in characters.
     */
    fun setMaximumTextLength(maximumTextLength: Int): BarcodeScannerAdditionalConfigBuilder =
        this.also {
            // This is not compared against minimumTextLength. Setting the two in either order
            // gives the same result, and an inverted pair is accepted as is.
            additionalConfig = additionalConfig.copy(maximumTextLength = maximumTextLength)
        }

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
    fun setMinimum1DQuietZoneSize(minimum1DQuietZoneSize: Int): BarcodeScannerAdditionalConfigBuilder =
        this.also {
            additionalConfig =
                additionalConfig.copy(minimum1DQuietZoneSize = minimum1DQuietZoneSize)
        }

    /**
     * Sets the minimum barcode text length in characters.
     */
    fun setMinimumTextLength(minimumTextLength: Int): BarcodeScannerAdditionalConfigBuilder =
        this.also {
            additionalConfig = additionalConfig.copy(minimumTextLength = minimumTextLength)
        }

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
     * the corresponding [BaseProperties.checksums].
     *
     * By default, only [MSIPlesseyChecksumAlgorithm.Mod10] is enabled.
     */
    fun setMsiPlesseyChecksumAlgorithms(msiPlesseyChecksumAlgorithms: EnumSet<MSIPlesseyChecksumAlgorithm>): BarcodeScannerAdditionalConfigBuilder =
        this.also {
            // copy() stores the set by reference, so changing the caller's EnumSet afterwards also
            // changes what this config and any config built from it hold.
            additionalConfig =
                additionalConfig.copy(msiPlesseyChecksumAlgorithms = msiPlesseyChecksumAlgorithms)
        }

    /**
     * Enables stripping check-digits (also known as checksum, or parity digits) that may be present in
     * barcodes of certain types.
     *
     * This option concerns these barcode formats:
     * [CODABAR], [CODE_11], [CODE_39], [CODE_93], [INTERLEAVED_2_OF_5], [UPC_A],
     * but only if their checksum is present in barcode data.
     *
     * The checksum characters get then removed when presenting the raw text.
     * When this option is enabled, the byte result will also not contain the checksum byte.
     */
    fun setStripCheckDigits(stripCheckDigits: Boolean): BarcodeScannerAdditionalConfigBuilder =
        this.also {
            additionalConfig = additionalConfig.copy(stripCheckDigits = stripCheckDigits)
        }
}
