/*
 * Loads a document with its file on the IO dispatcher and routes it to a viewer: PDFs to an
 * external viewer, image types accepted by DocumentImageFragment to the internal one, and anything
 * else, or a document without a file, to an error event. Work runs in the scope passed to the base
 * reactive state, and view actions go out through eventNotifier.
 */
package com.ibm.health.ega.ui.document.open

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.file.getFileType
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.document.usecase.DownloadDocumentUseCase
import com.ibm.health.ui.image.DocumentImageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class DocumentOpenViewModel(
    scope: CoroutineScope,
    private val documentInteractor: EgaDocumentInteractor = egaDeps.document.interactor(),
    private val downloadDocumentUseCase: DownloadDocumentUseCase = DownloadDocumentUseCase(documentInteractor)
) : BaseReactiveState<DocumentOpenView>(scope) {

    fun downloadAndOpenDocument(id: String) {
        launch(dispatchers.io) {
            // await suspends until the Rx source emits; if it fails, the exception is thrown here
            // and open is never called.
            val document = downloadDocumentUseCase.documentWithFile(id).await()
            open(document)
        }
    }

    private fun isSupportedImageFile(document: Document) =
        DocumentImageFragment.isSupportedImageFileType(document.file?.extension)

    private fun isPdfFile(document: Document) =
        document.file?.extension?.lowercase()?.let { FileType.findByExtension(it) } == FileType.PDF

    private fun open(document: Document) {
        val file = document.file
        if (file == null) {
            handleError("No file in document $document")
        } else when {
            isPdfFile(document) -> eventNotifier {
                documentOpenViewHandler.openPDFInExternalViewer(document)
            }
            isSupportedImageFile(document) -> eventNotifier {
                documentOpenViewHandler.openImageInInternalViewer(
                    file.absolutePath,
                    document.fileType.mimeType,
                    document.fileName
                )
            }
            else -> handleError("cannot open file type " + file.getFileType())

        }

    }

    /**
     * Logging depends on Lumber.enabled, but the error event always reaches the view.
     */
    private fun handleError(message: String) {
        if (Lumber.enabled) {
            Timber.e(message)
        }
        eventNotifier { onError(Exception(message)) }
    }
}
