package com.ibm.health.common.photo.sdk.barcode

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * Read methods report through a callback, not a return value. The callback runs at most once, with
 * the first decoded text, and does not run when nothing is found. The image must be width * height
 * bytes of 8-bit grayscale, one byte per pixel, row by row, with width as the column count and
 * height as the row count. With a camera frame whose luminance plane comes first, that plane alone
 * is enough. ByteArray overloads copy only the first width * height bytes, and an array shorter
 * than that fails before any decoding starts. ByteBuffer overloads throw IllegalArgumentException
 * unless the buffer is direct. The rotation value is passed on for placing the result points. Each
 * read looks only for its own format and only inside a centered region of the frame. Generation
 * throws IllegalStateException when the text cannot be encoded.
 */
interface BarcodeProcessing {
    
    /*
     * **** QR Code ******************************************************************************
     */
    
    /**
     * Generates a [Bitmap] containing a QR Code which encodes the given [text].
     *
     * @param width the width of the generated [Bitmap].
     * @param height the height of the generated [Bitmap].
     * @param text the text which should be encoded in the barcode.
     * @return a [Bitmap] containing a QR Code which encodes the given [text].
     */
    fun generateQRCode(text: String, width: Int, height: Int): Bitmap
    
    /**
     * Attempts to read a QR Code from the given [byte array] and invokes [action] with the result.
     *
     * @param width the width of the given [image].
     * @param height the height of the given [image].
     * @param rotation the clockwise rotation in degrees [0..360], where for each 90 degrees the first point is
     * moved to different corners, starting with 0 for the top-left.
     * @param image the image from which a QR Code should be read.
     * @param action a function which will be invoked with the encoded text upon success.
     */
    fun readQRCode(width: Int, height: Int, rotation: Int, image: ByteArray, action: (String) -> Unit)
    
    /**
     * Attempts to read a QR Code from the given [ByteBuffer] and invokes [action] with the result.
     *
     * @param width the width of the given [image].
     * @param height the height of the given [image].
     * @param rotation the clockwise rotation in degrees [0..360], where for each 90 degrees the first point is
     * moved to different corners, starting with 0 for the top-left.
     * @param image the image from which a QR Code should be read.
     * @param action a function which will be invoked with the encoded text upon success.
     */
    fun readQRCode(width: Int, height: Int, rotation: Int, image: ByteBuffer, action: (String) -> Unit)
    
    
    /*
     * **** Data Matrix **************************************************************************
     */
    
    /**
     * Generates a [Bitmap] containing a Data Matrix which encodes the given [text].
     *
     * @param width the width of the generated [Bitmap].
     * @param height the height of the generated [Bitmap].
     * @param text the text which should be encoded in the barcode.
     * @return a [Bitmap] containing a Data Matrix which encodes the given [text].
     */
    fun generateDataMatrix(text: String, width: Int, height: Int): Bitmap
    
    /**
     * Attempts to read a Data Matrix from the given [byte array] and invokes [action] with the result.
     *
     * @param rotation the clockwise rotation in degrees [0..360], where for each 90 degrees the first point is
     * moved to different corners, starting with 0 for the top-left.
     * @param image the image from which a Data Matrix should be read.
     * @param action a function which will be invoked with the encoded text upon success.
     */
    fun readDataMatrix(width: Int, height: Int, rotation: Int, image: ByteArray, action: (String) -> Unit)
    
    /**
     * Attempts to read a Data Matrix from the given [ByteBuffer] and invokes [action] with the result.
     *
     * @param rotation the clockwise rotation in degrees [0..360], where for each 90 degrees the first point is
     * moved to different corners, starting with 0 for the top-left.
     * @param image the image from which a Data Matrix should be read.
     * @param action a function which will be invoked with the encoded text upon success.
     */
    fun readDataMatrix(width: Int, height: Int, rotation: Int, image: ByteBuffer, action: (String) -> Unit)
    
    
    /*
     * **** Code39 *******************************************************************************
     */
    
    /**
     * Attempts to read a Code39 from the given [byte array] and invokes [action] with the result.
     *
     * @param rotation the clockwise rotation in degrees [0..360], where for each 90 degrees the first point is
     * moved to different corners, starting with 0 for the top-left.
     * @param image the image from which a Code39 should be read.
     * @param action a function which will be invoked with the encoded text upon success.
     */
    fun readCode39(width: Int, height: Int, rotation: Int, image: ByteArray, action: (String) -> Unit)
    
    /**
     * Attempts to read a Code39 from the given [ByteBuffer] and invokes [action] with the result.
     *
     * @param rotation the clockwise rotation in degrees [0..360], where for each 90 degrees the first point is
     * moved to different corners, starting with 0 for the top-left.
     * @param image the image from which a Code39 should be read.
     * @param action a function which will be invoked with the decoded text upon success.
     */
    fun readCode39(width: Int, height: Int, rotation: Int, image: ByteBuffer, action: (String) -> Unit)
}
