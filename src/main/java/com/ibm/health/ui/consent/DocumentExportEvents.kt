/*
 * Events around a document export: asking for consent, requesting a file by name and MIME type,
 * reporting the created temp file, and success (empty by default) or cancellation.
 */
package com.ibm.health.ui.consent

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.utils.MimeType
import java.io.File

/**
 * Interface definition for document export events
 */
interface DocumentExportEvents : BaseEvents, ConsentGrantedCallback {

    fun requestDocumentExportConsent()

    fun requestDocumentExportFile(fileName: String, mimeType : MimeType)

    fun onExportDocumentTempFileCreated(file: File, mimeType : MimeType, exportType: DocumentExportType)

    fun onDocumentExportedSuccessfully() {}

    fun onDocumentExportCanceled()
}
