package com.ibm.ega.android.claim.data.repositories.dental

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.model.Quarter
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetched claims are saved into two caches: claims by id go to cacheSearch, lists by quarter go to
 * quarterCache.
 */
@Singleton
class DentalClaimRepository @Inject constructor(
    val networkDataSource: DentalClaimNetworkDataSource,
    cache: Cache<String, DentalClaim>,
    cacheSearch: Cache<String, DentalClaim>,
    quarterCache: Cache<Quarter, List<@JvmSuppressWildcards Either<EgaError, DentalClaim>>>
) :
    StandardRepository<String, DentalClaim, EgaError>(
        cache,
        networkDataSource,
        transformer
    ) {

    /**
     * Kept as private fields because the constructor parameters are not properties.
     */
    private val cacheSearch: Cache<String, DentalClaim> = cacheSearch
    private val quarterCache: Cache<Quarter, List<Either<EgaError, DentalClaim>>> = quarterCache

    /**
     * Looks up the claim in the search cache; when fetched from network, saves it in the cache.
     * Errors are mapped to an [Either.Left].
     * @param encounterId The necessary encounterID
     * @return A [Maybe] with the requested, mapped object or the mapped error.
     */
    fun getByEncounterId(encounterId: String): Maybe<Either<EgaError, DentalClaim>> = cacheSearch
        .get(encounterId)
        .switchIfEmpty(networkDataSource.getByEncounterId(encounterId).flatMap { cacheSearch.save(it).toMaybe() })
        .map<Either<EgaError, DentalClaim>> { Either.Right(it) }
        .onErrorResumeNext { error: Throwable -> Maybe.just(Either.Left(ErrorType.exception(error))) }

    /**
     * Returns the claims of the given [Quarter] from the quarter cache. If the cache holds no data for it,
     * they are fetched from the network and saved in the cache.
     * @param quarter A quarter in Year
     * @return A [Single] that when subscribed, emits a list and completes or a [Single] that returns an [Error].
     */
    fun getByQuarter(quarter: Quarter): Single<List<Either<EgaError, DentalClaim>>> = quarterCache
        .get(quarter)
        .switchIfEmpty(networkDataSource.getByQuarter(quarter).flatMap { quarterCache.save(it) })

    companion object {
        // Lives in the companion object because it is passed to the superclass constructor, where
        // no instance members exist yet.
        internal val transformer: ModelTransformer<String, DentalClaim> =
            object : ModelTransformer<String, DentalClaim> {
                // An item with the "NONE" placeholder id is treated as new even when its server
                // flag says otherwise.
                override fun itemIsNew(item: DentalClaim): Boolean = item.serverFlag.isNew() || !isValidId(item.identifier)

                override fun itemIsEditing(item: DentalClaim): Boolean = item.serverFlag.isEditing()

                // Anything not flagged as an error counts as complete, including items still being
                // edited.
                override fun itemIsComplete(item: DentalClaim): Boolean = !item.serverFlag.isError()

                override fun isValidId(id: String): Boolean = "NONE" != id

                // A "local-" id is not "NONE", so isValidId accepts it. Local and valid are
                // checked separately.
                override fun isLocalId(id: String): Boolean = id.startsWith("local-")
            }
    }
}
