/*
 * Fetches the documents linked to the medical ID and downloads each one's file, collecting the
 * results into one list.
 */
package com.ibm.health.ega.ui.medicalId.share

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

/**
 * Returns all documents marked as "Medical ID" documents with content
 */
class DocumentsWithContentUseCase(private val documentInteractor: EgaDocumentInteractor, private val documentDownloadUseCase: EgaDocumentDownloadUseCase){

    /**
     * flatMap starts the downloads without waiting for earlier ones, so the list order can differ
     * from the source order. One failed download fails the whole Single, and no documents give an
     * empty list.
     */
    fun execute(): Single<List<Document>> = documentInteractor.getDocumentsForMedicalId()
        .flatMapObservable { it.sequence().toObservable() }
        .flatMap { documentDownloadUseCase.documentWithFile(it.identifier).toObservable() }
        .toList()
}
