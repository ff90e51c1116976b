/*
 * Loads a single document together with its file content by id, converting the interactor's result
 * into a Single through the fold extension.
 */
package com.ibm.health.ega.ui.document.usecase

import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single

class DownloadDocumentUseCase(private val documentInteractor: EgaDocumentInteractor) {
    fun documentWithFile(id: String): Single<Document> {
        return documentInteractor.documentWithFileContent(id).fold()
    }
}
