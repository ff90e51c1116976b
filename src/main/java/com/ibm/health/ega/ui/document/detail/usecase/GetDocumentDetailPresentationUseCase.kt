/*
 * Builds the detail presentation for one document from the document and its linked medical cases,
 * which the mapper turns into a DocumentDetailPresentation. Both loads are combined with
 * Single.zip, so the result emits only after both succeed and fails if either fails.
 */
package com.ibm.health.ega.ui.document.detail.usecase

import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.document.detail.presentation.DocumentDetailPresentation
import com.ibm.health.ega.ui.document.detail.presentation.DocumentDetailPresentationMapper

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GetDocumentDetailPresentationUseCase(
        private val documentInteractor: EgaDocumentInteractor,
        private val medicalCaseInteractor: EgaMedicalCaseInteractor,
        private val documentDetailPresentationMapper: DocumentDetailPresentationMapper
) {

    /**
     * isMedicalCaseFeatureEnabled defaults to false, so callers that omit it get a presentation
     * built with an empty medical case list.
     */
    fun execute(documentId: String, isMedicalCaseFeatureEnabled: Boolean = false): Single<DocumentDetailPresentation> {
        return Single.zip(
                createDocumentObservable(documentId),
                createMedicalCaseObservable(documentId, isMedicalCaseFeatureEnabled),
                BiFunction<Document, List<MedicalCase>, DocumentDetailPresentation> { doc, medicalCases ->
                    documentDetailPresentationMapper.toPresentation(doc, medicalCases)
                }
        )
    }

    private fun createDocumentObservable(documentId: String): Single<Document> {
        return documentInteractor.get(documentId).toSingle()
    }

    /**
     * When the feature is on, cases are looked up by the document id with ObjectType.DOCUMENT;
     * when it is off, an empty list is emitted at once so zip still receives its second value.
     */
    private fun createMedicalCaseObservable(documentId: String, isFeatureEnabled: Boolean): Single<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            medicalCaseInteractor.listForId(documentId, ObjectType.DOCUMENT)
        } else {
            Single.just(emptyList())
        }
    }
}
