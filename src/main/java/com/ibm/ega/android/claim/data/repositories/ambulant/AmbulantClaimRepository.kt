/*
 * Serves ambulant claims through StandardRepository using a shared model transformer, and adds two
 * lookups that each read their own cache first and fall back to the network data source. Search
 * results go into a separate cache keyed by id. Per-quarter results go into a quarter cache that
 * holds lists of per-claim Either values. Quarter lookups turn errors into a Left rather than
 * failing the Single.
 */
package com.ibm.ega.android.claim.data.repositories.ambulant

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.common.types.sequence
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Default repository implementation for accessing [AmbulantClaim].
 */
@Singleton
class AmbulantClaimRepository @Inject constructor(
    private val network: AmbulantClaimNetworkDataSource,
    cache: Cache<String, @JvmSuppressWildcards AmbulantClaim>,
    searchCache: Cache<String, @JvmSuppressWildcards AmbulantClaim>,
    private val quarterCache: Cache<Quarter, @JvmSuppressWildcards List<Either<EgaError, AmbulantClaim>>>
) : StandardRepository<String, AmbulantClaim, EgaError>(cache, network, ambulantModelTransformer) {

    private val searchCache = searchCache as Cache<String, AmbulantClaim>

    companion object {
        // Ids starting with this prefix are treated as local, so "local-7" is local while "42" is
        // not.
        private const val localIdentifierPrefix = "local-"

        /**
         * Model transformer to validate the ids as well as the [AmbulantClaim] instances.
         */
        private val ambulantModelTransformer: ModelTransformer<String, AmbulantClaim> =
            object : ModelTransformer<String, AmbulantClaim> {
                override fun isLocalId(id: String): Boolean {
                    return id.startsWith(localIdentifierPrefix)
                }

                override fun isValidId(id: String): Boolean {
                    // "NONE" marks a claim without a usable id, and itemIsNew therefore counts
                    // such a claim as new.
                    return "NONE" != id
                }

                override fun itemIsNew(item: AmbulantClaim): Boolean {
                    return item.serverFlag.isNew() || !isValidId(item.identifier)
                }

                override fun itemIsEditing(item: AmbulantClaim): Boolean {
                    return item.serverFlag.isEditing()
                }

                override fun itemIsComplete(item: AmbulantClaim): Boolean {
                    // Every claim is treated as complete, because no completeness check is
                    // applied.
                    return true
                }
            }

        // Returns the same instance that is passed to the superclass, so internal callers apply
        // identical id rules.
        internal fun getAmbulantModelTransformer(): ModelTransformer<String, AmbulantClaim> {
            return ambulantModelTransformer
        }
    }

    /**
     * Searches [AmbulantClaim]s with a given [id].
     */
    fun searchByAmbulantId(id: String): Maybe<AmbulantClaim> {

        val cache = searchCache.get(id)
        val network = network.searchByAmbulantId(id)

        // The network is queried only when the search cache emits nothing; its result is saved,
        // and the value returned by save is what gets emitted.
        return cache.switchIfEmpty(
            network.flatMap {
                searchCache.save(it).toMaybe()
            }
        )
    }

    /**
     * Retrieves the ambulant claims of the given [quarter], served from the quarter cache if present.
     * The network result is cached only if at least one claim has a date.
     */
    fun getByQuarter(quarter: Quarter): Single<Either<EgaError, List<Either<EgaError, AmbulantClaim>>>> {
        val cache = quarterCache.get(quarter)
        val network = this.network.getByQuarter(quarter)

        // On a cache miss, the network list is saved only if the filter passes. Otherwise
        // toSingle(list) still returns the list unsaved, so a quarter where no claim has a date is
        // fetched from the network again next time.
        return cache.switchIfEmpty(
            network.flatMap { list ->
                Single.just(list.sequence()).filter { it.any { it.date != null } }
                    .flatMap {
                        quarterCache.save(list).toMaybe()
                    }.toSingle(list)
            }
        ).map<Either<EgaError, List<Either<EgaError, AmbulantClaim>>>> {
            Either.Right(
                it
            )
        }.onErrorResumeNext {
            Single.just(Either.Left(ErrorType.exception(it)))
        }
    }
}
