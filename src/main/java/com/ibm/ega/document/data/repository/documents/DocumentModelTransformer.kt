/*
 * Maps Document state for ModelTransformer through identifier tests, completeness and newness
 * checks, and serverFlag transitions. Each mark method emits a Single with a copy whose serverFlag
 * is replaced. The upload handlers start from the server's returned Document and keep fields from
 * the pre-upload copy.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single

/**
 * [ModelTransformer] for [Document] items.
 */
object DocumentModelTransformer : ModelTransformer<String, Document> {

    override fun isLocalId(id: String) = id.startsWith(DocumentRepository.localIdentifierPrefix)

    /**
     * A "NONE" identifier marks a Document as new in itemIsNew, whatever its serverFlag says.
     */
    override fun isValidId(id: String) = id != "NONE"

    override fun itemIsComplete(item: Document) =
        item.isComplete && !item.serverFlag.isError()

    override fun itemIsNew(item: Document) =
        item.serverFlag.isNew() || !isValidId(item.identifier)

    override fun itemIsEditing(item: Document) =
        item.serverFlag.isEditing()

    /**
     * Unlike the other mark methods, this sets PendingCreate outright instead of deriving it from
     * the current flag.
     */
    override fun markAsPendingCreate(item: Document): Single<Document> {
        return Single.just(item)
            .map { it.copy(serverFlag = ServerFlag.PendingCreate) }
    }

    override fun markAsPendingUpdate(item: Document): Single<Document> {
        return Single.just(item)
            .map { it.copy(serverFlag = it.serverFlag.toPendingUpload()) }
    }

    override fun markPendingDelete(item: Document): Single<Document> {
        return Single.just(item)
            .map { it.copy(serverFlag = it.serverFlag.toPendingDelete()) }
    }

    override fun markAsEditing(item: Document): Single<Document> {
        return Single.just(item)
            .map { it.copy(serverFlag = it.serverFlag.toEditing()) }
    }

    override fun processUploadedExisting(oldValue: Document, uploadedValue: Document): Single<Document> {
        return Single.just(uploadedValue)
            .map { it.copy(file = oldValue.file) }
    }

    /**
     * Besides the file, the local identifier of the pre-upload copy is kept.
     */
    override fun processUploadedNew(oldValue: Document, uploadedValue: Document): Single<Document> {
        return Single.just(uploadedValue)
            .map { uploadedValue.copy(localIdentifier = oldValue.localIdentifier) }
            .map { it.copy(file = oldValue.file) }
    }

    /**
     * An item flagged as error or editing fails the filter, so toSingle(item) emits it unchanged;
     * any other item comes back flagged Preparing.
     */
    override fun stash(item: Document): Single<Document> {
        return Single.just(item)
            .filter {
                val serverFlag = it.serverFlag
                !serverFlag.isError() && !serverFlag.isEditing()
            }
            .map { it.copy(serverFlag = ServerFlag.Preparing) }
            .toSingle(item)
    }

}
