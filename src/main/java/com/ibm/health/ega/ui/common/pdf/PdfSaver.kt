/*
 * Writes an A4PdfDocument into the cache directory as the given name plus .pdf, replacing any file
 * with that name, and returns that file.
 */
package com.ibm.health.ega.ui.common.pdf

import android.content.Context

import androidx.annotation.StringRes

import com.ibm.health.ega.ui.common.util.Constants

import java.io.File
import java.io.FileOutputStream

class PdfSaver(private val context: Context) {

    fun savePdf(pdf: A4PdfDocument, @StringRes fileNameResId: Int): File {
        return savePdf(pdf, context.getString(fileNameResId))
    }
    fun savePdf(pdf: A4PdfDocument, fileName: String): File {
        val dir = Constants.getCacheDir(context)
        val fileToSend = File(dir, "$fileName.pdf")
        try {
            FileOutputStream(fileToSend).use {
                pdf.writeTo(it)
            }
        } finally {
            // The document is closed even if writing fails, so it cannot be written again after
            // this call.
            pdf.close()
        }
        return fileToSend
    }
}
