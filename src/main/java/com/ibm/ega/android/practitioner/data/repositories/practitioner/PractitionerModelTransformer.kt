/*
 * Applies sync-state changes to Practitioner items, each wrapped in a Single that maps the input
 * to a copy with an adjusted serverFlag or identifier.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitioner

import com.ibm.ega.android.communication.data.StandardModelTransformer
import com.ibm.ega.android.communication.models.items.Practitioner

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PractitionerModelTransformer @Inject constructor() : StandardModelTransformer<Practitioner> {

    /**
     * Carries the local identifier over from the stored value, so the uploaded copy still matches
     * its local record.
     */
    override fun processUploadedNew(oldValue: Practitioner, uploadedValue: Practitioner): Single<Practitioner> =
        Single.just(uploadedValue).map {
            uploadedValue.copy(
                localIdentifier = oldValue.localIdentifier
            )
        }

    /**
     * The server value is returned unchanged.
     */
    override fun processUploadedExisting(oldValue: Practitioner, uploadedValue: Practitioner): Single<Practitioner> =
        Single.just(uploadedValue)

    /**
     * Each mark method changes only serverFlag, and the copy is made when the Single is
     * subscribed.
     */
    override fun markPendingDelete(item: Practitioner): Single<Practitioner> =
        Single.just(item).map {
            it.copy(
                serverFlag = it.serverFlag.toPendingDelete()
            )
        }

    override fun markAsPendingUpdate(item: Practitioner): Single<Practitioner> =
        Single.just(item).map {
            it.copy(
                serverFlag = it.serverFlag.toPendingUpload()
            )
        }

    override fun markAsEditing(item: Practitioner): Single<Practitioner> =
        Single.just(item).map { it.copy(
            serverFlag = it.serverFlag.toEditing()
        ) }
}
