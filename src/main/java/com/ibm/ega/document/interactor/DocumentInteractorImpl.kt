/*
 * Serves documents through the shared StandardInteractor, keyed by each document's
 * localIdentifier. Its extra queries are passed straight to DocumentRepository.
 */
package com.ibm.ega.document.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.data.repository.documents.DocumentRepository
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.util.ifEmptyDeleteFromMedicalCases
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The base interactor identifies documents by localIdentifier.
 */
@Singleton
class DocumentInteractorImpl @Inject constructor(
    private val documentRepository: DocumentRepository,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardInteractor<String, Document, EgaError>(documentRepository, Document::localIdentifier),
    EgaDocumentInteractor {

    /**
     * Looks up through the base interactor, then passes the Maybe, this id and ObjectType.DOCUMENT
     * to ifEmptyDeleteFromMedicalCases, the same step AppointmentInteractor applies to
     * appointments.
     */
    override fun get(id: String): Maybe<Document> {
        return super.get(id).ifEmptyDeleteFromMedicalCases(
            id,
            ObjectType.DOCUMENT,
            toggleInteractor, medicalCaseInteractor
        )
    }

    /**
     * Delegates unchanged to the repository; a failure arrives as the EgaError side of the Either.
     */
    override fun documentWithFileContent(documentId: String): Single<Either<EgaError, Document>> =
        documentRepository.documentWithFileContent(documentId)

    /**
     * Delegates unchanged; each list entry carries its own error or document, so an error in one
     * entry can sit beside documents in others.
     */
    override fun getDocumentsForMedicalId(): Single<List<Either<EgaError, Document>>> =
        documentRepository.getDocumentsForMedicalId()
}
