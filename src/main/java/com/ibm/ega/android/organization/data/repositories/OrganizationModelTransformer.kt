/*
 * Sets the sync flag on copies of organizations for each step of the repository's write path, and
 * merges server replies with the local item after upload. Each method wraps its work in a Single
 * and emits a changed copy made with copy().
 */
package com.ibm.ega.android.organization.data.repositories

import com.ibm.ega.android.communication.data.StandardModelTransformer
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Organization
import io.reactivex.Single
import javax.inject.Inject

class OrganizationModelTransformer @Inject constructor() : StandardModelTransformer<Organization> {

    /**
     * Overwrites any current flag with PendingCreate, while the other mark methods derive their
     * flag from the current one.
     */
    override fun markAsPendingCreate(item: Organization): Single<Organization> =
        Single.just(item).map {
            it.copy(
                serverFlag = ServerFlag.PendingCreate
            )
        }

    override fun markAsPendingUpdate(item: Organization): Single<Organization> = Single.just(item).map {
        it.copy(
            serverFlag = (it.serverFlag.toPendingUpload())
        )
    }

    override fun markAsEditing(item: Organization): Single<Organization> = Single.just(item).map {
        it.copy(
            serverFlag = (it.serverFlag.toEditing())
        )
    }

    override fun markPendingDelete(item: Organization): Single<Organization> = Single.just(item).map {
        it.copy(
            serverFlag = (it.serverFlag.toPendingDelete())
        )
    }

    override fun processUploadedExisting(
        oldValue: Organization,
        uploadedValue: Organization
    ): Single<Organization> = Single.just(uploadedValue)

    /**
     * Takes the server's data but restores the pre-upload local identifier.
     */
    override fun processUploadedNew(
        oldValue: Organization,
        uploadedValue: Organization
    ): Single<Organization> = Single.just(uploadedValue)
        .map {
            it.copy(
                localIdentifier =  oldValue.localIdentifier
            )
        }

    /**
     * Items flagged as error or editing are emitted unchanged via toSingle(item); all other items
     * come back flagged Preparing.
     */
    override fun stash(item: Organization): Single<Organization> = Single.just(item).filter {
        !it.serverFlag.isError() && !it.serverFlag.isEditing()
    }.map {
        it.copy(
            serverFlag = ServerFlag.Preparing
        )
    }.toSingle(item)
}
