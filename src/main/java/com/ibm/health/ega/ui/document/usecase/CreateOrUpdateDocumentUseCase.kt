package com.ibm.health.ega.ui.document.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.EgaMultiImagesUploadUseCase
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.errorhandling.FileTooLargeException
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.DocumentState
import com.ibm.health.ega.ui.document.entryflow.util.DocumentUtil
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File

/**
 * Runs the save flow for a DocumentDataEntity: size check, then create or update, upload, and
 * finally a timeline save. Any failing step fails the returned Single.
 */
class CreateOrUpdateDocumentUseCase(
    private val documentInteractor: EgaDocumentInteractor,
    private val paginatingTimelineInteractor: PaginatingInteractor<@JvmWildcard String, @JvmWildcard EgaError, @JvmWildcard TimelineItem, @JvmWildcard PaginationToken, @JvmWildcard PaginatingFilter<@JvmWildcard TimelineItem>>,
    private val multiImagesUploadUseCase: EgaMultiImagesUploadUseCase,
    private val encryptionFacade: EncryptionFacade
) {

    /**
     * Creates or updates a Document with content being validated as well
     * @param state DocumentDataEntity
     * @return Single<Document>
     */
    fun execute(state: DocumentDataEntity): Single<Document> {
        return Maybe.just<DocumentDataEntity>(state)
            .getDocumentEntityAndCheckFileSize()
            .flatMapSingle { it.createOrUpdateDocument() }
            .flatMap { document ->
                if (document.serverFlag.isError()) {
                    val error = document.serverFlag.error()
                    io.reactivex.Single.error(error?.reason)
                } else {
                    io.reactivex.Single.just(document)
                }
            }
    }

    /**
     * Create a new Document
     * @receiver DocumentDataEntity
     * @return Single<T>
     */
    private fun DocumentDataEntity.createDocument(): Single<Document> {
        return documentInteractor
            .create()
            .flatMap { document ->
                if (this.hasMultipleFiles()) {
                    return@flatMap multiImagesUploadUseCase.uploadImages(
                        fileList,
                        writeToDocumentForMultiUpload(document)
                    )
                } else {
                    return@flatMap documentInteractor.upload(writeToDocument(document))
                }
            }
            // store result in timeline
            .flatMap { uploadedDocument -> saveUploadedDocument(uploadedDocument) }
    }

    /**
     * Gets a Maybe with DocumentDataEntity thats not to big
     * @receiver Maybe<DocumentDataEntity>
     * @return Maybe<DocumentDataEntity>
     */
    private fun Maybe<DocumentDataEntity>.getDocumentEntityAndCheckFileSize(): Maybe<DocumentDataEntity> {
        return map { documentEntity ->
            Lumber.d { "${documentEntity.fileList.size} files with total size of ${DocumentUtil.getFilesSize(documentEntity.fileList)}" }
            // With an empty file list the size check is skipped and the entity passes through
            // unchanged.
            documentEntity.fileList
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // Throwing inside map makes the Maybe fail, so nothing is created or uploaded
                    // when the files are too big.
                    if (getAreFilesTooBig(it)) throw FileTooLargeException()
                }
            documentEntity
        }
    }

    /**
     * Check if document existing and create or update it based on current state
     * @receiver DocumentDataEntity
     * @return Single<Document>
     */
    private fun DocumentDataEntity.createOrUpdateDocument(): Single<Document> {
        return when (documentState) {
            DocumentState.CREATE -> createDocument()
            else -> {
                // Non-CREATE states first load the existing document with its file content, then
                // upload changes onto it.
                documentId?.let { documentInteractor.documentWithFileContent(it).fold() }
                    ?.flatMap {
                        updateDocumentFor(it)
                    }
                    ?: Single.error(Throwable())
            }
        }
    }

    /**
     * Updates a Document being replaced or edited
     * @receiver DocumentDataEntity
     * @param document Document
     * @return Single<Document>
     */
    private fun DocumentDataEntity.updateDocumentFor(document: Document): Single<Document> {
        return if (this.hasMultipleFiles()) {
            multiImagesUploadUseCase.uploadImages(
                fileList,
                writeToDocumentForMultiUpload(document, getEditStateFor(document))
            )
        } else {
            documentInteractor.upload(writeToDocument(document, getEditStateFor(document)))
        }.flatMap { uploadedDocument -> saveUploadedDocument(uploadedDocument) }
    }

    /**
     * Store result in Timeline
     * @param uploadedDocument Document
     * @return Single<Document>
     */
    private fun saveUploadedDocument(uploadedDocument: Document) = paginatingTimelineInteractor.save(uploadedDocument.toTimelineItem()).map { uploadedDocument }

    /**
     * Gets the desired EditState for replace or edit, based on the meta version of the current Document
     * @param document Document
     * @return Document.EditState
     */
    private fun DocumentDataEntity.getEditStateFor(document: Document): Document.EditState {
        // True only when the stored meta version equals the facade's current meta DTO version.
        val decrypted = document.meta?.version == encryptionFacade.getMetaDtoVersion().toDtoValue()
        // MetaDataChanged needs a matching meta version and must not be a file replacement of a
        // complete document. Every other case re-sends the file as FileChanged.
        return if (decrypted && !(this.documentState == DocumentState.UPDATE_FILE && document.isComplete)) Document.EditState.MetaDataChanged else Document.EditState.FileChanged
    }

    /**
     * Checks if files to upload are too big
     * @param fileList List<File>
     * @return Boolean
     */
    private fun getAreFilesTooBig(fileList: List<File>) = DocumentUtil.isFileTooBig(DocumentUtil.getFilesSize(fileList))
}
