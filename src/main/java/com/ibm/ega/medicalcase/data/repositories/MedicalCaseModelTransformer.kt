/*
 * Supplies the sync rules for medical cases, judging ids and items by their identifier and
 * ServerFlag, and returning copies whose flag reflects the next sync step, each wrapped in a
 * Single. The mark methods change only serverFlag through copy, so callers must keep the returned
 * item. An upload result replaces the local item.
 */
package com.ibm.ega.medicalcase.data.repositories

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.medicalcase.models.item.MedicalCase
import io.reactivex.Single

class MedicalCaseModelTransformer : ModelTransformer<String, MedicalCase> {

    companion object {
        const val localIdentifierPrefix = "local-"
    }

    override fun isLocalId(id: String): Boolean {
        return id.startsWith(localIdentifierPrefix)
    }

    override fun isValidId(id: String): Boolean {
        return "NONE" != id
    }

    override fun itemIsComplete(item: MedicalCase): Boolean {
        return item.isComplete && !item.serverFlag.isError()
    }

    override fun itemIsNew(item: MedicalCase): Boolean {
        // An item counts as new if its flag says so or its identifier is exactly "NONE", even when
        // the flag is not new.
        return item.serverFlag.isNew() || !isValidId(item.identifier)
    }

    override fun itemIsEditing(item: MedicalCase): Boolean {
        return item.serverFlag.isEditing()
    }

    override fun markAsPendingCreate(item: MedicalCase): Single<MedicalCase> {
        return Single.just(item).map { it.copy(serverFlag = ServerFlag.PendingCreate) }
    }

    override fun markAsPendingUpdate(item: MedicalCase): Single<MedicalCase> {
        return Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingUpload()) }
    }

    override fun markPendingDelete(item: MedicalCase): Single<MedicalCase> {
        return Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingDelete()) }
    }

    override fun markAsEditing(item: MedicalCase): Single<MedicalCase> {
        return Single.just(item).map { it.copy(serverFlag = it.serverFlag.toEditing()) }
    }

    override fun processUploadedExisting(oldValue: MedicalCase, uploadedValue: MedicalCase): Single<MedicalCase> {
        return Single.just(uploadedValue)
    }

    override fun processUploadedNew(oldValue: MedicalCase, uploadedValue: MedicalCase): Single<MedicalCase> {
        // Keeps the server's values but carries over the old item's localIdentifier.
        return Single.just(uploadedValue).map { uploadedValue.copy(localIdentifier = oldValue.localIdentifier) }
    }

    /**
     * An item flagged as error empties the filter, so toSingle returns it unchanged; any other
     * item comes back flagged Preparing.
     */
    override fun stash(item: MedicalCase): Single<MedicalCase> {
        return Single.just(item)
                .filter { !it.serverFlag.isError() }
                .map { it.copy(serverFlag = ServerFlag.Preparing) }.toSingle(item)
    }
}
