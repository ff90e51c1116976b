/*
 * Appends external content to an A4PdfDocument: each page of a PDF file is rendered to a bitmap
 * and drawn scaled onto its own new A4 page, and an image file is laid out in an inflated view
 * sized to one new page. Each page is finished before the method returns, so the document is ready
 * for the next append or for saving.
 */
package com.ibm.health.ega.ui.common.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.di.egaDeps

import java.io.File

class PdfProcessor(private val context: Context) {
    companion object {
        private const val PRINT_DPI = 150
        private const val DEFAULT_DPI = 72
    }

    fun attachPdfToPdf(
        pdf: A4PdfDocument,
        file: File
    ) {
        // The outer finally closes the renderer even when a page fails, and the inner one closes
        // each page so the next can be opened.
        val iterator = PdfPageIterator(file)
        try {
        while (iterator.hasNext()) {
            val pageImports = iterator.next()
            try {
            val rectTransformer = egaDeps.useCases.rectTransformer()

            // Renders at 150 instead of 72 dpi: a 595 x 842 point page becomes a 1239 x 1754
            // bitmap.
            val sourceRect = rectTransformer.scaleRect(
                Rect(0, 0, pageImports.width, pageImports.height),
                DEFAULT_DPI,
                PRINT_DPI
            )

            val targetRect = rectTransformer.fitSourceInsideTarget(
                pageImports.width,
                pageImports.height,
                A4PdfDocument.PAGE_WIDTH,
                A4PdfDocument.PAGE_HEIGHT
            )
            val importBitmap = Bitmap.createBitmap(
                sourceRect.width(),
                sourceRect.height(),
                Bitmap.Config.ARGB_8888
            )
            pageImports.render(importBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)

            val pdfPage = pdf.nextPage()
            // The source rectangle covers the whole bitmap, so drawBitmap scales it down into the
            // centred targetRect on the A4 page.
            pdfPage.canvas.drawBitmap(importBitmap, sourceRect, targetRect, null)

            pdf.finishPage(pdfPage)
            importBitmap.recycle()
            } finally {
                pageImports.close()
            }
        }
        } finally {
            iterator.close()
        }
    }

    fun attachImageToPdf(pdf: A4PdfDocument, file: File) {
        // If the file cannot be decoded into a drawable, no page is added.
        val drawable = Drawable.createFromPath(file.absolutePath) ?: return
        val pdfContentView = getPDFImageView(drawable)
        val pdfPage = pdf.nextPage()
        // Measured and laid out at exactly the page canvas size so the inflated layout fills one
        // page.
        pdfContentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                pdfPage.canvas.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                pdfPage.canvas.height,
                View.MeasureSpec.EXACTLY
            )
        )
        pdfContentView.layout(0, 0, pdfPage.canvas.width, pdfPage.canvas.height)
        pdfContentView.draw(pdfPage.canvas)
        pdf.finishPage(pdfPage)
    }

    @SuppressLint("InflateParams")
    private fun getPDFImageView(imageDrawable: Drawable): View {
        val pdfImageLayout = LayoutInflater.from(context).inflate(
            R.layout.ega_medical_id_pdf_image_layout,
            null
        )
        pdfImageLayout.findViewById<ImageView>(R.id.ega_medical_id_pdf_image)?.apply {
            setImageDrawable(imageDrawable)
        }
        return pdfImageLayout
    }
}
