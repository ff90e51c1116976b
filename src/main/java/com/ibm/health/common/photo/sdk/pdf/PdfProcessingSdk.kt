/*
 * Builds a multi-page PDF from photo files. Each photo is decoded at reduced size, turned upright
 * by its EXIF rotation and encoded as a one-page PDF in memory. The pages are then joined into the
 * target file in input order. Bitmaps are freed after each photo, so only one decoded image is
 * held at a time.
 */
package com.ibm.health.common.photo.sdk.pdf

import android.graphics.Bitmap
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.d
import com.ibm.health.common.photo.sdk.photo.PhotoProcessingSdk
import com.ibm.health.common.photo.sdk.util.ImageProcessingUtil
import com.ibm.ppsdk.core.MatOfByte
import com.ibm.ppsdk.ish.Ish
import java.io.File

class PdfProcessingSdk : PdfProcessing {

    override fun generatePdf(photos: List<File>, file: File) {
        val startTime = System.currentTimeMillis()

        val pdfPages = ArrayList<MatOfByte>()
        for (photo in photos) {
            val path = photo.path
            val originalSizeBitmap =
                ImageProcessingUtil.decodeScaledBitmap(path, PhotoProcessingSdk.OUTPUT_RESOLUTION)
            val rotationAngle = ImageProcessingUtil.getRotation(path)

            // Files that cannot be decoded are skipped, so the PDF can have fewer pages than there
            // are photos.
            if (originalSizeBitmap == null) {
                continue
            }

            val rotatedBitmap = ImageProcessingUtil.rotateImage(originalSizeBitmap, rotationAngle)

            val singlePagePdf = generateSinglePagePdf(rotatedBitmap)
            pdfPages.add(singlePagePdf)

            // rotateImage returns the same bitmap for a zero angle, and this check keeps that
            // bitmap from being recycled twice.
            if (rotatedBitmap !== originalSizeBitmap) {
                rotatedBitmap.recycle()
            }
            originalSizeBitmap.recycle()
        }

        Ish.concatenateSinglePagePDFs(file.toString(), pdfPages)

        val endTime = System.currentTimeMillis()
        Lumber.d { "PDF generation took ${endTime - startTime} ms" }
    }

    private fun generateSinglePagePdf(bitmap: Bitmap): MatOfByte {
        val outputPdfPage = MatOfByte()
        Ish.writeImagePDFintoMemory(outputPdfPage, ImageProcessingUtil.bitmapToMat(bitmap))
        return outputPdfPage
    }
}
