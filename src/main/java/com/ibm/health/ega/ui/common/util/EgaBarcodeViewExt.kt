/*
 * Adapts continuous barcode decoding on an EgaBarcodeView into a Kotlin lambda that receives each
 * decoded result.
 */
package com.ibm.health.ega.ui.common.util

import com.google.zxing.ResultPoint
import com.ibm.health.ega.ui.common.scanning.EgaBarcodeView
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

fun EgaBarcodeView.onBarcodeScanned(action: (BarcodeResult) -> Unit) {
    decodeContinuous(object : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult?) {
            // Null results are skipped, so action never receives null.
            result?.let(action)
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {
        }
    })
}
