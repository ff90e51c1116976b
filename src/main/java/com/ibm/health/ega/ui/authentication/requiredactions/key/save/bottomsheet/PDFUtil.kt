/*
 * Draws a single View onto one A4-sized page and writes it as a PDF to a file or a file
 * descriptor. Both public overloads wrap their target in a FileOutputStream and share generatePdf,
 * which closes both the document and the stream when it is done.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import android.graphics.pdf.PdfDocument
import android.os.ParcelFileDescriptor
import android.view.View

import java.io.File
import java.io.FileOutputStream

/**
 * The PDF Util class is used to generate PDF version of the user key.
 */
internal object PDFUtil {

    /**
     * These are page sizes in PostScript points, and 595 by 842 is A4 portrait.
     */
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842

    fun generatePDF(file: File, content: View?) {
        generatePdf(content, FileOutputStream(file))
    }

    fun generatePDF(descriptor: ParcelFileDescriptor, content: View?) {
        generatePdf(content, FileOutputStream(descriptor.fileDescriptor))
    }

    private fun generatePdf(
        content: View?,
        fileOutputStream: FileOutputStream
    ) {
        val pdfDocument = PdfDocument()

        val pageInfo =
            PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create()
        val page: PdfDocument.Page = pdfDocument.startPage(pageInfo)

        val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            page.canvas.width, View.MeasureSpec.EXACTLY
        )
        val heightMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
            page.canvas.height, View.MeasureSpec.EXACTLY
        )

        // A null view still produces a valid one-page PDF with a blank page.
        content?.apply {
            measure(widthMeasureSpec, heightMeasureSpec)
            layout(0, 0, page.canvas.width, page.canvas.height)
            draw(page.canvas)
        }

        pdfDocument.finishPage(page)
        // The finally block closes the stream even when writing fails, so callers must not reuse
        // it afterwards.
        try {
            pdfDocument.writeTo(fileOutputStream)
        } finally {
            pdfDocument.close()
            fileOutputStream.close()
        }
    }
}
