/*
 * Declares the two ways a document opens: PDFs outside the app, images inside it.
 */
package com.ibm.health.ega.ui.document.open

import com.ibm.ega.document.models.document.Document

interface DocumentOpenViewHandler {
    fun openPDFInExternalViewer(document: Document)
    fun openImageInInternalViewer(filePath: String, mimeType: String, fileTitle: String)
}
