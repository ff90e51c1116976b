/*
 * Serves Document data from a cache and a network source on top of the standard repository. New
 * documents and edit copies get local identifiers built from a counter and the "local-" prefix.
 * Loading a document with file content prefers a cached copy and otherwise fetches it from the
 * network, caching successful results. Deleting first clears the document from all medical cases
 * when the MedicalCase feature is active, then runs the standard delete.
 */
package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.document.file.isSupportedFileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The [DocumentRepository] is the point of truth for Documents
 */
@Singleton
class DocumentRepository @Inject constructor(
    networkDataSource: DocumentNetworkDataSource,
    private val cacheDataSource: Cache<String, Document>,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardRepository<String, Document, EgaError>(cacheDataSource, networkDataSource, DocumentModelTransformer) {

    /**
     * Shared by create and createEditCopy, so identifiers follow one sequence: the first call
     * yields "local-0", the next "local-1".
     */
    private var identifierCount: Int = 0
    private val networkDataSource = networkDataSource

    /**
     * The increment runs when create() is called, not on subscription, so an unsubscribed Single
     * still uses up a number.
     */
    override fun create(): Single<Document> = Single.just(identifierCount++).map { Document.create(localIdentifierPrefix + it) }
    override fun createEditCopy(item: Document): Single<Document> = Single.just(identifierCount++).map { item.copy(identifier = localIdentifierPrefix + it) }

    /**
     * A cached document is used only if its file is a supported type; one with no file or an
     * unsupported file falls through to the network.
     */
    fun documentWithFileContent(documentId: String): Single<Either<EgaError, Document>> = cacheDataSource
        .get(documentId)
        .filter { it.file?.isSupportedFileType() == true }
        .map<Either<EgaError, Document>> { Either.Right(it) }
        .switchIfEmpty(
            Single.defer {
                // Inside defer, so the network request is built only when the cache yields nothing
                // usable.
                networkDataSource.getDocumentWithFileContent(documentId)
                    .flatMap<Either<EgaError, Document>> {
                        // Left results pass through unchanged and are never cached.
                        when (it) {
                            // the cached copy is saved, but the fetched document is what gets emitted
                            is Either.Right -> {
                                val document = it.value
                                cacheDataSource.save(document).map<Either<EgaError, Document>> { _ -> Either.Right(document) }
                            }
                            else -> Single.just(it)
                        }
                    }
            })

    /**
     * Always goes to the network and leaves the cache untouched.
     */
    fun getDocumentsForMedicalId(): Single<List<Either<EgaError, Document>>> = networkDataSource.getDocumentsForMedicalId()

    override fun delete(item: Document): Single<Document> {
        return toggleInteractor.getFeatureConfig().map { it.isFeatureActive(EgaFeature.MedicalCase) }.flatMap { isActive ->
            if (isActive) {
                // If the medical-case cleanup fails, the document itself is not deleted.
                medicalCaseInteractor.deleteEntryFromAllMedicalCases(ObjectType.DOCUMENT, item.identifier).flatMap {
                    super.delete(item)
                }
            } else {
                super.delete(item)
            }
        }
    }

    companion object {
        const val localIdentifierPrefix = "local-"
    }
}
