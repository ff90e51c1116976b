/*
 * Deletes a document in a fixed order: first its timeline entry, then the document through the
 * interactor, then the interactor's remove on the delete result.
 */
package com.ibm.health.ega.ui.document.detail.usecase

import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.health.ega.ui.common.util.toTimelineItem

import io.reactivex.Single

class DeleteDocumentUseCase(
        private val documentInteractor: EgaDocumentInteractor,
        private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase
) {

    fun execute(document: Document): Single<Document> {
        // The document delete runs inside flatMapSingle, so it never starts if deleting the
        // timeline item fails.
        return deleteTimelineItemUseCase.delete(document.toTimelineItem())
                .flatMapSingle {
                    documentInteractor.delete(document)
                            .flatMap { documentInteractor.remove(it) }
                }
    }
}
