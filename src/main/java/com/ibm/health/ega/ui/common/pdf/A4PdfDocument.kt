/*
 * Creates A4-sized pages on the platform PdfDocument, numbering them from 1 in call order and
 * keeping the most recently started one in page.
 */
package com.ibm.health.ega.ui.common.pdf

import android.graphics.pdf.PdfDocument

class A4PdfDocument : PdfDocument() {
    private var nextPageNumber = 1
    lateinit var page: Page

    companion object {
        // A4 page size in points (1/72 inch)

        const val PAGE_WIDTH = 595

        const val PAGE_HEIGHT = 842
    }

    fun nextPage(): Page {
        val pageInfo = PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, nextPageNumber).create()
        nextPageNumber += 1
        page = startPage(pageInfo)

        return page
    }
}
