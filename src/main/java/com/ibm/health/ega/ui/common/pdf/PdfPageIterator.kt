/*
 * Walks the pages of a PDF file in order through PdfRenderer, opening one page per next call;
 * callers must close each page before asking for the next and call close when done.
 */
package com.ibm.health.ega.ui.common.pdf

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.IOException
import java.util.NoSuchElementException

internal class PdfPageIterator(file: File) : Iterator<PdfRenderer.Page> {
    private val renderer: PdfRenderer
    private var currentPage = -1
    private val pageCount: Int

    init {
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            ?: throw IOException("Error reading File")
        renderer = PdfRenderer(fileDescriptor)
        pageCount = renderer.pageCount
    }

    override fun hasNext(): Boolean {
        // With currentPage starting at -1, a 3-page file yields indices 0, 1 and 2, and an empty
        // file yields none.
        return currentPage < pageCount - 1
    }

    override fun next(): PdfRenderer.Page {
        if (!hasNext()) throw NoSuchElementException()
        currentPage += 1
        return renderer.openPage(currentPage)
    }

    fun close() {
        renderer.close()
    }

}
