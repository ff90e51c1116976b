/*
 * Applies the identifier rules and upload and deletion state changes that the repository layer
 * uses for Composition items. An id starting with "local-" is treated as local, and an id equal to
 * "NONE" in any letter case marks an item as new. Results come back wrapped in Single.
 */
package com.ibm.ega.android.medication.data.repositories.composition

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.medication.item.Composition

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionModelTransformer @Inject constructor() : ModelTransformer<String, Composition> {
    /**
     * The prefix check is case-sensitive, unlike the "NONE" check below.
     */
    override fun isLocalId(id: String) = id.startsWith("local-")

    override fun isValidId(id: String) = !id.equals("NONE", true)

    override fun itemIsNew(item: Composition) = !isValidId(item.identifier)

    override fun processUploadedNew(oldValue: Composition, uploadedValue: Composition): Single<Composition> =
        Single.just(uploadedValue)
            .map {
                // Carries the local identifier of the item as it was before upload onto the copy
                // the server returned.
                uploadedValue.copy(localIdentifier = oldValue.localIdentifier)
            }

    override fun processUploadedExisting(oldValue: Composition, uploadedValue: Composition) =
        Single.just(uploadedValue)

    override fun markPendingDelete(item: Composition): Single<Composition> =
        Single.just(item)
            .map {
                item.copy(serverFlag = it.serverFlag.toPendingDelete())
            }

    /**
     * Every Composition counts as complete, whatever its fields hold.
     */
    override fun itemIsComplete(item: Composition) = true
}
