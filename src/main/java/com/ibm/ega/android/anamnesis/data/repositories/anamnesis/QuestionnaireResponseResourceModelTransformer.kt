/*
 * Decides the sync state of questionnaire response resources and makes updated copies for each
 * step of create, update, delete and edit. The checks read the item's server flag, its
 * completeness and its identifier. Each mark method wraps the item in a Single and emits a copy
 * with a new flag, so the input is left unchanged. After upload, the server's copy is used; for
 * new items it also takes the local identifier of the item that was sent.
 */
package com.ibm.ega.android.anamnesis.data.repositories.anamnesis

import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.data.StandardModelTransformer
import com.ibm.ega.android.communication.models.ServerFlag
import io.reactivex.Single

object QuestionnaireResponseResourceModelTransformer :
    StandardModelTransformer<QuestionnaireResponseResource> {

    /**
     * Any id other than the literal "NONE" counts as valid, so itemIsNew treats an item with
     * identifier "NONE" as new whatever its flag says.
     */
    override fun isValidId(id: String): Boolean {
        return id != "NONE"
    }

    override fun isLocalId(id: String): Boolean = id != "NONE"


    /**
     * An item whose isComplete is true but whose flag is in error still counts as incomplete.
     */
    override fun itemIsComplete(item: QuestionnaireResponseResource): Boolean {
        return item.isComplete && !item.serverFlag.isError()
    }

    override fun itemIsNew(item: QuestionnaireResponseResource): Boolean {
        return item.serverFlag.isNew() || !isValidId(item.identifier)
    }

    override fun itemIsEditing(item: QuestionnaireResponseResource): Boolean {
        return item.serverFlag.isEditing()
    }

    /**
     * Update, delete and edit build their flag from the current one, but this sets PendingCreate
     * whatever the earlier flag was.
     */
    override fun markAsPendingCreate(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        Single.just(item).map {
            it.copy(serverFlag = ServerFlag.PendingCreate)
        }

    override fun markAsPendingUpdate(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> {
        return Single.just(item).map {
            it.copy(serverFlag = it.serverFlag.toPendingUpload())
        }
    }

    override fun markPendingDelete(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> {
        return Single.just(item).map {
            it.copy(serverFlag = it.serverFlag.toPendingDelete())
        }
    }

    override fun markAsEditing(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> {
        return Single.just(item).map {
            it.copy(serverFlag = it.serverFlag.toEditing())
        }
    }

    override fun processUploadedExisting(
        oldValue: QuestionnaireResponseResource,
        uploadedValue: QuestionnaireResponseResource
    ): Single<QuestionnaireResponseResource> {
        return Single.just(uploadedValue)
    }

    override fun processUploadedNew(
        oldValue: QuestionnaireResponseResource,
        uploadedValue: QuestionnaireResponseResource
    ): Single<QuestionnaireResponseResource> {
        return Single.just(uploadedValue).map {
             // Only localIdentifier comes from the item that was sent; every other field,
             // including the flag, comes from the uploaded value.
             uploadedValue.copy(localIdentifier = oldValue.localIdentifier)
        }
    }

    // Items in error or editing state are kept unchanged; all others go back to preparing.
    override fun stash(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        Single.just(item).filter {
            // When this check fails, filter gives an empty Maybe and toSingle(item) emits the
            // original item, so the Single always emits a value.
            !it.serverFlag.isError() && !it.serverFlag.isEditing()
        }.map { it.copy(serverFlag = ServerFlag.Preparing) }
            .toSingle(item)
}
