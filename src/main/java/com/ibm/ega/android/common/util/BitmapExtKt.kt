package com.ibm.ega.android.common.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

const val IMAGE_QUALITY = 80

/**
 * Saves this [Bitmap] to the provided [file] in JPEG format
 */
internal fun Bitmap.saveToFile(file: File) {
    val fileOutputStream = FileOutputStream(file)
    try {
        compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fileOutputStream)
    } finally {
        // Flushed and closed in finally so the file handle is released even when compress throws.
        fileOutputStream.flush()
        fileOutputStream.close()
    }
}
