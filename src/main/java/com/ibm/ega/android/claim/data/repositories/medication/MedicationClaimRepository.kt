/*
 * Serves medication claims through the shared repository logic, using the main cache, the network
 * source and the transformer below, and adds a lookup by medication id. That lookup uses its own
 * cache, separate from the one keyed by claim identifier: it reads the cache first and only asks
 * the network when the cache is empty, saving any network result back into that cache.
 */
package com.ibm.ega.android.claim.data.repositories.medication

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.communication.models.items.MedicationClaim

import io.reactivex.Maybe
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * @suppress
 */
@Singleton
class MedicationClaimRepository @Inject constructor(
    private val network: MedicationClaimNetworkDataSource,
    cache: Cache<String, MedicationClaim>,
    private val claimByMedicationIdCache: Cache<String, MedicationClaim>
) : StandardRepository<String, MedicationClaim, EgaError>(cache, network, claimModelTransfer) {
    /**
     * Wrapping the id in Single.just delays the cache read until subscription. An empty network
     * answer leaves the Maybe empty, and the value that is emitted is the one the save returns.
     */
    fun getByMedicationId(id: String): Maybe<MedicationClaim> {
        return Single.just(id)
            .flatMapMaybe { key ->
                claimByMedicationIdCache.get(key)
                    .switchIfEmpty(
                        network.getByMedicationId(key)
                            .flatMap { claimByMedicationIdCache.save(it).toMaybe() }
                    )
            }
    }

    companion object {
        private const val localIdentifierPrefix = "local-"

        /**
         * Example: "local-7" counts as a local id, and an item whose identifier is "none" counts
         * as new whatever its server flag says. A complete item with an error flag still counts as
         * incomplete.
         */
        internal val claimModelTransfer = object : ModelTransformer<String, MedicationClaim> {
            override fun isLocalId(id: String): Boolean = id.startsWith(localIdentifierPrefix)

            override fun isValidId(id: String): Boolean = "none" != id

            override fun itemIsComplete(item: MedicationClaim): Boolean =
                item.isComplete && !item.serverFlag.isError()

            override fun itemIsNew(item: MedicationClaim): Boolean =
                item.serverFlag.isNew() || !isValidId(item.identifier)

            override fun itemIsEditing(item: MedicationClaim): Boolean =
                item.serverFlag.isEditing()
        }
    }
}
