/*
 * Robolectric shadows that give PdfDocument and PdfRenderer working behaviour on top of PDFBox.
 * Writing works in three steps: startPage returns a real Page whose Canvas draws on a white bitmap
 * of the page's size, finishPage keeps that bitmap, and writeTo turns each kept bitmap into a
 * lossless image that fills a PDFBox page of the same size. Reading: the PdfRendererShadow
 * constructor loads the whole file into one PDDocument. openPage then builds a real
 * PdfRenderer.Page, whose shadow reaches that same document through Shadow.extract, and render
 * paints the page with PDFBox scaled to the destination bitmap. Pages must be started and finished
 * one at a time, and every page shares its renderer's PDDocument, which the renderer's close
 * closes.
 */
package com.ibm.ega.capacitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.awt.image.BufferedImage
import java.io.FileInputStream
import java.io.OutputStream
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-ins for the phone's native PDF library behind [PdfDocument] and [PdfRenderer], which Robolectric lacks (tests and
 * the start only): [PdfDocumentShadow] writes, [PdfRendererShadow] and [PdfRendererPageShadow] read, through PDFBox.
 *
 * [PdfDocument] (whose document is "closed" from the start on Robolectric): each page's canvas draws on a white bitmap of
 * the page's size (one pixel a point, Robolectric's native graphics); [writeTo] writes the finished pages as a PDF of
 * page images.
 */
@Implements(PdfDocument::class)
class PdfDocumentShadow {
    /**
     * The real PdfDocument, needed in close to reach its mCloseGuard field.
     */
    @RealObject
    private lateinit var document: PdfDocument
    /**
     * Finished pages in finish order; writeTo emits them in this order.
     */
    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, Bitmap>>()
    /**
     * The page being drawn, or null between pages; at most one is open at a time.
     */
    private var current: Pair<PdfDocument.PageInfo, Bitmap>? = null
    /**
     * Set by close and checked by startPage and writeTo, but not by finishPage.
     */
    private var closed = false

    @Implementation
    protected fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        check(!closed) { "document is closed!" }
        check(current == null) { "Previous page not finished!" }
        // One pixel per point: a PageInfo of 595 x 842 gives a 595 x 842 bitmap.
        val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
        // Without this the bitmap starts transparent, and writeTo's TYPE_INT_RGB image drops
        // alpha, so undrawn 0x00000000 pixels would come out black.
        bitmap.eraseColor(Color.WHITE)
        current = pageInfo to bitmap
        // Page's constructor is not public, so it is called by reflection with a Canvas on this
        // page's bitmap.
        return ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, Canvas(bitmap)),
            ClassParameter.from(PdfDocument.PageInfo::class.java, pageInfo)
        )
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        // Finishing when no page is open fails too, because null never equals the page's info.
        check(current?.first == page.info) { "invalid page" }
        pages += current!!
        current = null
    }

    /**
     * Lists the infos of finished pages only; an open page is left out.
     */
    @Implementation
    protected fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        check(!closed) { "document is closed!" }
        // A page that is still open would otherwise be missing from the written file.
        check(current == null) { "Current page not finished!" }
        PDDocument().use { document ->
            pages.forEach { (info, bitmap) ->
                val pixels = IntArray(bitmap.width * bitmap.height)
                // Pixels are copied as ARGB ints, row stride equal to the width.
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_RGB)
                // TYPE_INT_RGB ignores the alpha byte of each copied int.
                image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
                // The PDF page keeps the size of the PageInfo in points, so bitmap pixels and page
                // points map one to one.
                val page = PDPage(PDRectangle(info.pageWidth.toFloat(), info.pageHeight.toFloat()))
                document.addPage(page)
                PDPageContentStream(document, page).use {
                    // The image is drawn from the origin over the whole media box, so each PDF
                    // page holds exactly one full-page image.
                    it.drawImage(LosslessFactory.createFromImage(document, image), 0f, 0f, page.mediaBox.width, page.mediaBox.height)
                }
            }
            // The PDDocument is closed by use after saving; out itself is left open for the
            // caller.
            document.save(out)
        }
    }

    @Implementation
    protected fun close() {
        pages.clear()
        closed = true
        // The real close is replaced, so the real object's mCloseGuard is closed here by
        // reflection.
        ReflectionHelpers.callInstanceMethod<Unit>(ReflectionHelpers.getField<Any>(document, "mCloseGuard"), "close")
    }
}

/** [PdfRenderer]: the file is read by PDFBox; its pages are opened by [PdfRendererPageShadow]. */
@Implements(PdfRenderer::class)
class PdfRendererShadow {
    @RealObject
    private lateinit var renderer: PdfRenderer
    /**
     * Internal so that PdfRendererPageShadow can share the loaded document.
     */
    internal lateinit var pdf: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // The whole file is read into memory before parsing, and the descriptor is closed right
        // after.
        pdf = FileInputStream(input.fileDescriptor).use { Loader.loadPDF(it.readBytes()) }
        input.close()
    }

    @Implementation
    protected fun getPageCount(): Int = pdf.numberOfPages

    /**
     * Builds a real Page by reflection, which runs PdfRendererPageShadow's constructor with this
     * renderer and index. An out-of-range index is not checked here; it fails when the page shadow
     * asks PDFBox for that page.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, renderer),
        ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    /**
     * Closes the PDDocument shared with every page opened from this renderer.
     */
    @Implementation
    protected fun close() = pdf.close()
}

/** [PdfRenderer.Page]: its size in points, rendered by PDFBox scaled to the whole bitmap (no clip, no transform). */
@Implements(PdfRenderer.Page::class)
class PdfRendererPageShadow {
    private lateinit var pdf: PDDocument
    private var index = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        // The page keeps the renderer's PDDocument rather than a copy, so it relies on the
        // renderer staying open.
        pdf = Shadow.extract<PdfRendererShadow>(renderer).pdf
        this.index = index
    }

    @Implementation
    protected fun getWidth(): Int = pdf.getPage(index).mediaBox.width.toInt()

    @Implementation
    protected fun getHeight(): Int = pdf.getPage(index).mediaBox.height.toInt()

    @Implementation
    protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        // destClip, transform and renderMode are ignored; the page is always scaled onto the whole
        // bitmap.
        val image = BufferedImage(destination.width, destination.height, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            // Scales page points to bitmap pixels on each axis: a 612 x 792 page into a 306 x 396
            // bitmap gives 0.5 on both.
            scale(destination.width / pdf.getPage(index).mediaBox.width.toDouble(), destination.height / pdf.getPage(index).mediaBox.height.toDouble())
            PDFRenderer(pdf).renderPageToGraphics(index, this)
            dispose()
        }
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        // Both sides use ARGB ints with the same row stride, so the pixels are copied without
        // conversion.
        destination.setPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
    }

    @Implementation
    protected fun close() = Unit
}
