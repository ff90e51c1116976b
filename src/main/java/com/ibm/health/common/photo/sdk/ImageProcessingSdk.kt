/*
 * Implements ImageProcessing by delegating each of its three interfaces to its own processing
 * object, each created once when this singleton is first initialized.
 */
package com.ibm.health.common.photo.sdk

import com.ibm.health.common.photo.sdk.barcode.BarcodeProcessing
import com.ibm.health.common.photo.sdk.barcode.BarcodeProcessingSdk
import com.ibm.health.common.photo.sdk.pdf.PdfProcessing
import com.ibm.health.common.photo.sdk.pdf.PdfProcessingSdk
import com.ibm.health.common.photo.sdk.photo.PhotoProcessing
import com.ibm.health.common.photo.sdk.photo.PhotoProcessingSdk
import com.ibm.health.common.photo.sdk.util.ImageProcessingUtil

object ImageProcessingSdk : ImageProcessing,
    PhotoProcessing by PhotoProcessingSdk(),
    BarcodeProcessing by BarcodeProcessingSdk(),
    PdfProcessing by PdfProcessingSdk() {
    
    /**
     * Runs once, on first access to the object, so the native library is loaded before any caller
     * reaches the delegated methods.
     */
    init {
        ImageProcessingUtil.loadNativeLibrary()
    }
}
