/*
 * Reads QR Code, Data Matrix and Code39 barcodes, and generates the first two, through the Ish
 * native API. Each public read overload only picks a format and forwards to one of two private
 * readBarcode helpers. These wrap the pixels in a one-channel Mat, build reading parameters from
 * the Mat's size, and pass the first decoded text to the callback. Generation goes through
 * writeBarcode, which converts the native result to a Bitmap.
 */
package com.ibm.health.common.photo.sdk.barcode

import android.graphics.Bitmap
import com.ibm.health.common.photo.sdk.util.ImageProcessingUtil
import com.ibm.ppsdk.core.CvType
import com.ibm.ppsdk.core.Mat
import com.ibm.ppsdk.core.MatOfInt
import com.ibm.ppsdk.core.Rect
import com.ibm.ppsdk.ish.Ish
import com.ibm.ppsdk.ish.ReadBarcodesParameters
import java.nio.ByteBuffer

class BarcodeProcessingSdk : BarcodeProcessing {
    
    /*
     * **** QR Code ******************************************************************************
     */
    
    override fun readQRCode(width: Int, height: Int, rotation: Int, image: ByteArray, action: (String) -> Unit) {
        
        readBarcode(width, height, rotation, image, Ish.BarcodeFormat_BARCODE_QR_CODE, action)
    }
    
    override fun readQRCode(width: Int, height: Int, rotation: Int, image: ByteBuffer, action: (String) -> Unit) {
        
        readBarcode(width, height, rotation, image, Ish.BarcodeFormat_BARCODE_QR_CODE, action)
    }
    
    override fun generateQRCode(text: String, width: Int, height: Int): Bitmap {
        
        return writeBarcode(width, height, text, Ish.BarcodeFormat_BARCODE_QR_CODE)
    }
    
    
    /*
     * **** Data Matrix **************************************************************************
     */
    
    override fun readDataMatrix(width: Int, height: Int, rotation: Int, image: ByteArray, action: (String) -> Unit) {
        
        readBarcode(width, height, rotation, image, Ish.BarcodeFormat_BARCODE_DATA_MATRIX, action)
    }
    
    override fun readDataMatrix(width: Int, height: Int, rotation: Int, image: ByteBuffer, action: (String) -> Unit) {
        
        readBarcode(width, height, rotation, image, Ish.BarcodeFormat_BARCODE_DATA_MATRIX, action)
    }
    
    override fun generateDataMatrix(text: String, width: Int, height: Int): Bitmap {
        
        return writeBarcode(width, height, text, Ish.BarcodeFormat_BARCODE_DATA_MATRIX)
    }
    
    
    /*
     * **** Code39 *******************************************************************************
     */
    
    override fun readCode39(width: Int, height: Int, rotation: Int, image: ByteArray, action: (String) -> Unit) {
        
        readBarcode(width, height, rotation, image, Ish.BarcodeFormat_BARCODE_CODE_39, action)
    }
    
    override fun readCode39(width: Int, height: Int, rotation: Int, image: ByteBuffer, action: (String) -> Unit) {
        
        readBarcode(width, height, rotation, image, Ish.BarcodeFormat_BARCODE_CODE_39, action)
    }
    
    private fun readBarcode(
        width: Int,
        height: Int,
        rotation: Int,
        image: ByteArray,
        barcodeType: Int,
        action: (String) -> Unit
    ) {
        
        // only the first width * height bytes (the grayscale plane) are used
        val directByteBuffer = IOUtils.makeByteBuffer(image, width * height)
        // Rows are height and columns are width, with one unsigned byte per pixel, so the buffer
        // is read as a grayscale image of width * height bytes.
        val matOfImage = Mat(height, width, CvType.CV_8UC1, directByteBuffer)
    
        val params = createParametersForBarcodeReading(matOfImage, rotation, barcodeType)
        
        val barcodes = Ish.readBarcodes(matOfImage, params)
        // Only the first barcode found is used. When none is found or its text is null, action is
        // never invoked and nothing signals the miss.
        val text = barcodes.firstOrNull()?.get_text()
        text?.let(action)
    }
    
    private fun readBarcode(
        width: Int,
        height: Int,
        rotation: Int,
        image: ByteBuffer,
        barcodeType: Int,
        action: (String) -> Unit
    ) {
        
        // Unlike the byte-array overload, no copy is made here: the caller's buffer goes straight
        // into the Mat, and a heap buffer is rejected before any native call.
        if (!image.isDirect) {
            throw IllegalArgumentException("The passed ByteBuffer must be direct!")
        }
    
        val matOfImage = Mat(height, width, CvType.CV_8UC1, image)
    
        val params = createParametersForBarcodeReading(matOfImage, rotation, barcodeType)
        
        val barcodes = Ish.readBarcodes(matOfImage, params)
        val text = barcodes.firstOrNull()?.get_text()
        text?.let(action)
    }
    
    private fun writeBarcode(width: Int, height: Int, text: String, barcodeType: Int): Bitmap {
        
        val outMat = Mat()
        // Ish writes the barcode into the empty outMat. A false return becomes an
        // IllegalStateException that includes the text, so no Bitmap is returned on failure.
        val wasEncodingSuccful = Ish.writeBarcode(outMat, text, barcodeType, width, height, 0)
        if (!wasEncodingSuccful) {
            throw IllegalStateException("Could not generate barcode for $text")
        }
        return ImageProcessingUtil.matToBitmap(outMat)
    }
    
    private fun createParametersForBarcodeReading(
        mat: Mat,
        rotation: Int,
        barcodeType: Int
    ): ReadBarcodesParameters {
        
        val params = ReadBarcodesParameters()
        // The border is cut only from the longer side. For a square image, cols is not greater
        // than rows, so the rows are the side that gets trimmed.
        val borderLarger = if (mat.cols() > mat.rows()) BORDER_LARGER_SIDE else BORDER_SMALLER_SIDE
        val borderSmaller = if (mat.cols() > mat.rows()) BORDER_SMALLER_SIDE else BORDER_LARGER_SIDE
        // Example: 1000 columns by 600 rows gives widthSubRect 150 and heightSubRect 0, so the
        // search rect is (150, 0, 700, 600); 600 columns by 1000 rows gives (0, 150, 600, 700).
        val widthSubRect = (mat.cols() * borderLarger).toInt()
        val heightSubRect = (mat.rows() * borderSmaller).toInt()
        
        with(params) {
            set_tryHarder(false)
            // Decoding is limited to the single format chosen by the public caller. Rotation is
            // passed only to rotate the result points; the image itself is never rotated here.
            set_possibleFormats(MatOfInt(barcodeType))
            set_rotateResultPoints(rotation)
            // Subtracting each border twice cuts equal margins from both ends, so the rect stays
            // centred.
            set_subRect(
                Rect(
                    widthSubRect,
                    heightSubRect,
                    mat.cols() - widthSubRect * 2,
                    mat.rows() - heightSubRect * 2
                )
            )
        }
        return params
    }
    
    companion object {
        /**
         * Fraction of the width or height cut from each end of the longer side; the shorter side
         * keeps its full length.
         */
        private const val BORDER_LARGER_SIDE = 0.15f
        private const val BORDER_SMALLER_SIDE = 0f
    }
}
