/*
 * Round-trips barcodes through the image-processing provider under Robolectric. Generated QR and
 * Data Matrix bitmaps are pasted into the middle of a white 640x480 luminance buffer and then
 * passed to the matching reader together with the frame size. The reader hands its decoded text to
 * a callback. The negative test checks that a blank frame leaves the result null and that a heap
 * ByteBuffer is refused with IllegalArgumentException.
 */
package com.ibm.health.common.photo

import android.graphics.Bitmap
import android.graphics.Color
import com.ibm.health.common.photo.sdk.ImageProcessingProvider
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeProcessingTest {

    private val processing = ImageProcessingProvider.provideImageProcessing()

    /** A white 640x480 camera frame's luminance plane with this code in its middle. */
    private fun Bitmap.inFrame(): ByteArray {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        // -1 is the byte 0xFF, full luminance, so the frame's background is white.
        val frame = ByteArray(FRAME_WIDTH * FRAME_HEIGHT) { -1 }
        // These are centring offsets; the bitmap has to fit inside 640x480, or the index below
        // would run past the array.
        val left = (FRAME_WIDTH - width) / 2
        val top = (FRAME_HEIGHT - height) / 2
        for (y in 0 until height) for (x in 0 until width) {
            // The red channel stands in for luminance, which is exact for gray pixels, whose
            // channels are all equal.
            frame[(top + y) * FRAME_WIDTH + left + x] = Color.red(pixels[y * width + x]).toByte()
        }
        return frame
    }

    @Test
    fun `a generated QR code and data matrix read back as their text`() {
        val qr = processing.generateQRCode("medication-plan:42", 300, 300)
        var read: String? = null
        // The callback only stores the text; the assertion below relies on it having run before
        // readQRCode returns.
        processing.readQRCode(FRAME_WIDTH, FRAME_HEIGHT, 0, qr.inFrame()) { read = it }
        assertEquals("medication-plan:42", read)

        val matrix = processing.generateDataMatrix("PZN 01234567", 200, 200)
        var readMatrix: String? = null
        processing.readDataMatrix(FRAME_WIDTH, FRAME_HEIGHT, 0, matrix.inFrame()) { readMatrix = it }
        assertEquals("PZN 01234567", readMatrix)
    }

    @Test
    fun `a blank frame reads nothing and a heap buffer is rejected`() {
        var read: String? = null
        processing.readQRCode(FRAME_WIDTH, FRAME_HEIGHT, 0, ByteArray(FRAME_WIDTH * FRAME_HEIGHT) { -1 }) { read = it }
        assertNull(read)
        try {
            // If the call returns, AssertionError fails the test; the expected
            // IllegalArgumentException is caught and ignored.
            processing.readQRCode(10, 10, 0, ByteBuffer.allocate(100)) { }
            throw AssertionError("heap buffer accepted")
        } catch (expected: IllegalArgumentException) {
        }
    }

    private companion object {
        const val FRAME_WIDTH = 640
        const val FRAME_HEIGHT = 480
    }
}
