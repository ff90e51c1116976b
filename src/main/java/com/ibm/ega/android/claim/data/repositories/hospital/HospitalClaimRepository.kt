/*
 * Serves hospital claims through the standard cache-then-network repository and adds a lookup of
 * all claims for one encounter. That lookup keeps its own cache, keyed by encounter id and
 * separate from the per-claim cache handed to the base class. It fills that cache from the network
 * data source only on a miss. The companion transformer tells the base repository which ids are
 * local or invalid and which items are complete, new or being edited.
 */
package com.ibm.ega.android.claim.data.repositories.hospital

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.claim.models.items.HospitalClaimsByEncounter
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HospitalClaimRepository @Inject constructor(
    private val network: HospitalClaimNetworkDataSource,
    cache: Cache<in String, HospitalClaim>,
    claimByEncounterIdCache: Cache<in String, HospitalClaimsByEncounter>
) : StandardRepository<String, HospitalClaim, EgaError>(cache, network, claimModelTransfer) {

    private val claimByEncounterIdCache: Cache<String, HospitalClaimsByEncounter> =
        claimByEncounterIdCache as Cache<String, HospitalClaimsByEncounter>

    /**
     * A cache hit returns the stored list with no network call. On a miss, the fetched list is
     * wrapped with its encounter id and saved, and the value emitted by save is what gets
     * unwrapped, so the caller sees what the cache holds. Errors travel per claim as Either values
     * inside the list rather than as a failure of the whole list.
     */
    fun getByEncounterId(encounterId: String): Single<List<Either<EgaError, HospitalClaim>>> =
        claimByEncounterIdCache.get(encounterId) // get item from cache
            .switchIfEmpty(
                network.getByEncounterId(encounterId).map { // transform received items
                    HospitalClaimsByEncounter(
                        encounterId = encounterId,
                        hospitalClaims = it
                    )
                }.flatMap {
                    claimByEncounterIdCache.save(it)
                }
            ).map { it.hospitalClaims }


    companion object {
        private const val localIdentifierPrefix = "local-"

        /**
         * A claim counts as complete only when its own isComplete holds and its server flag is not
         * an error. A claim with identifier NONE counts as new even when its server flag is not
         * new, because isValidId rejects that id. An id such as local-7 is treated as local purely
         * by its prefix.
         */
        val claimModelTransfer: ModelTransformer<String, HospitalClaim> =
            object : ModelTransformer<String, HospitalClaim> {
                override fun isLocalId(id: String): Boolean {
                    return id.startsWith(localIdentifierPrefix)
                }

                override fun isValidId(id: String): Boolean {
                    return "NONE" != id
                }

                override fun itemIsComplete(item: HospitalClaim): Boolean {
                    return item.isComplete && !item.serverFlag.isError()
                }

                override fun itemIsNew(item: HospitalClaim): Boolean {
                    return item.serverFlag.isNew() || !isValidId(item.identifier)
                }

                override fun itemIsEditing(item: HospitalClaim): Boolean {
                    return item.serverFlag.isEditing()
                }
            }
    }
}
