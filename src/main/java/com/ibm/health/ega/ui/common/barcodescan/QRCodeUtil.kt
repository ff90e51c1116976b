package com.ibm.health.ega.ui.common.barcodescan

import android.graphics.Bitmap
import com.ibm.health.common.photo.sdk.ImageProcessing

/**
 * QRCodeUtil provides helper methods for generating QR code.
 */
class QRCodeUtil(private val imageSdk: ImageProcessing) {

    /**
     * Generates a QR code of the given [width] and [height] based on the [content] and returns the result in a Bitmap instance.
     * Optional: When no height and width provided, it defaults to 1024x1024
     */
    fun generateQrCode(content: String, width: Int = DEFAULT_WIDTH, height: Int = DEFAULT_HEIGHT): Bitmap =
        imageSdk.generateQRCode(content, width, height)

    /**
     * Both defaults are equal, so the default bitmap is square like the QR symbol. Callers may
     * still pass other sizes.
     */
    companion object {
        private const val DEFAULT_WIDTH = 1024
        private const val DEFAULT_HEIGHT = 1024
    }
}
