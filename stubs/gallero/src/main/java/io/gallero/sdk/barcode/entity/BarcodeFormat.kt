package io.gallero.sdk.barcode.entity

/**
 * Stand-in for the scanner SDK's barcode symbologies: those the barcode configuration names.
 */
enum class BarcodeFormat {
    CODABAR,
    CODE_11,
    CODE_39,
    CODE_93,
    INTERLEAVED_2_OF_5,
    UPC_A,
    GS1_DATABAR,
    GS1_DATABAR_EXPANDED,
    GS1_DATABAR_LIMITED,
    MSI_PLESSEY;

    companion object {
        @JvmField
        val COMMON_CODES: List<BarcodeFormat> = values().toList()
    }
}
