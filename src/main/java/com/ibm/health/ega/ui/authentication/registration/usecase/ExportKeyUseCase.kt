package com.ibm.health.ega.ui.authentication.registration.usecase

import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.view.View

import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.PDFUtil
import com.ibm.health.ui.util.generateBitmap

import io.reactivex.Completable

import java.io.File
import java.io.FileOutputStream

class ExportKeyUseCase {

    companion object {
        /**
         * JPEG quality on the 0–100 scale that Bitmap.compress takes.
         */
        private const val QUALITY = 60
    }

    /**
     * Generates a JPEG of the given view and writes it to the given file
     *
     * @param photoView the view which shall be used for bitmap generation
     * @return a Completable denoting success or failure of the operation
     */
    fun exportKeyAsPhoto(file: File, photoView: View?): Completable = Completable.fromCallable {
        // fromCallable defers the write until subscription, and any exception thrown while writing
        // reaches the subscriber as onError.
        FileOutputStream(file).use { stream ->
            exportBitmap(
                photoView = photoView,
                fileOutputStream = stream
            )
        }
    }

    fun exportKeyAsPhoto(descriptor: ParcelFileDescriptor, photoView: View?): Completable =
        Completable.fromCallable {
            // Closed after writing, also on error, because the stream writes through this descriptor's file
            // descriptor.
            descriptor.use {
                FileOutputStream(it.fileDescriptor).use { stream ->
                    exportBitmap(
                        photoView = photoView,
                        fileOutputStream = stream
                    )
                }
            }
        }

    private fun exportBitmap(photoView: View?, fileOutputStream: FileOutputStream) {
        // With a null view or no bitmap, nothing is compressed but the Completable still
        // completes; the stream was already opened, so the target exists.
        photoView?.generateBitmap()?.also { bitmap ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fileOutputStream)
            // The bitmap is recycled right after compressing and must not be touched again.
            bitmap.recycle()
        }
    }

    fun exportKeyAsPdf(file: File, pdfView: View?): Completable =
        Completable.fromCallable { PDFUtil.generatePDF(file, pdfView) }

    fun exportKeyAsPdf(
        descriptor: ParcelFileDescriptor,
        pdfView: View?
    ): Completable =
        Completable.fromCallable {
            // Closed after the PDF has been generated from this descriptor, also on error.
            descriptor.use { PDFUtil.generatePDF(it, pdfView) }
        }
}
