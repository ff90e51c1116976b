/*
 * Writes a Bitmap to a file as JPEG at quality IMAGE_QUALITY (0–100 scale), logging an IOException
 * instead of throwing it.
 */
package com.ibm.health.ega.ui.common.util

import android.graphics.Bitmap
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.e
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

const val IMAGE_QUALITY = 80

fun Bitmap.saveToFile(file: File) {
    var outputStream: OutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream)
    } catch (e: IOException) {
        Lumber.e(e)
    } finally {
        // Runs after success or failure; the null checks skip a stream whose opening failed.
        outputStream?.flush()
        outputStream?.close()
    }
}
