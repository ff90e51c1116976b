/*
 * Serves data transfer states by reading a cache first and falling back to the network data
 * source, storing whatever the network returns. Two caches are kept: one for the unfiltered list
 * and one for lists keyed by an export filter string. Both caches are emptied together by refresh
 * and clearCache. New transfers are made through a separate create data source, and upload marks
 * an existing item as read. Results are wrapped as Either.Right, so failures reach callers as
 * stream errors, not Left values.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Repository
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.models.DataTransferState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for accessing/ creating a [DataTransferState].
 */
@Singleton
class DataTransferRepository @Inject constructor(
        private val network: DataTransferNetworkDataSource,
        cache: Cache<in String, DataTransferState>,
        private val createDataSource: DataTransferCreateDataSource,
        cacheListWithFilter: Cache<in String, List<DataTransferState>>
) : Repository<String, DataTransferState, EgaError> {

    /**
     * Narrows the in-projected constructor types so that reads from the caches are typed as
     * DataTransferState.
     */
    private val cache = cache as Cache<String, DataTransferState>
    private val cacheListWithFilter = cacheListWithFilter as Cache<String, List<DataTransferState>>

    override fun save(item: DataTransferState): Single<DataTransferState> {
        // not supported
        return Single.error(UnsupportedOperationException())
    }

    override fun update(item: DataTransferState): Single<DataTransferState> {
        // not supported
        return Single.error(UnsupportedOperationException())
    }

    override fun get(id: String): Maybe<DataTransferState> {
        return Maybe.error(UnsupportedOperationException())
    }

    /**
     * Passes straight to the create data source; a null token is forwarded unchanged.
     */
    fun create(dataPools: List<DataPool>, externalAccessToken: String? = null) = createDataSource.create(dataPools, externalAccessToken)

    /**
     * Each filter string is its own cache key, so filters "a" and "b" are fetched and cached
     * separately. On a cache miss the network list for that filter is saved, and the saved result
     * continues down the chain.
     */
    fun listWithFilter(exportFilter: String): Single<List<Either<EgaError, DataTransferState>>> = cacheListWithFilter.get(exportFilter)
            .switchIfEmpty(
                    Single.just(exportFilter)
                            .flatMap {
                                network.list(it)
                            }.flatMap { cacheListWithFilter.save(it) }
            )
            .map {
                it.map { state -> Either.Right(state) }
            }

    override fun list(): Single<List<Either<EgaError, DataTransferState>>> {
        return cache.list()
                .switchIfEmpty(
                        network.list()
                                .flatMap { cache.save(it) }
                )
                .map {
                    it.map { state -> Either.Right(state) }
                }
    }

    override fun listCacheOnly(): Maybe<List<Either<EgaError, DataTransferState>>> {
        return cache.list()
                .map {
                    it.map { state -> Either.Right(state) }
                }
    }

    /**
     * The network fetch runs first and clearing happens only after it succeeds, so a failed fetch
     * leaves both caches intact. Clearing also empties the filtered cache, so the next
     * listWithFilter call fetches again.
     */
    override fun refresh(): Single<List<Either<EgaError, DataTransferState>>> {
        return network.list()
                .flatMap {
                    clearCache()
                            .toSingleDefault(it)
                            .flatMap { all -> cache.save(all) }
                }
                .map {
                    it.map { state -> Either.Right(state) }
                }
    }

    override fun export(): Single<List<Either<EgaError, Any>>> {
        return network.export() as Single<List<Either<EgaError, Any>>>
    }

    /**
     * Only DataTransferItem can be marked read; the state returned by the network, not the given
     * item, is what gets cached.
     */
    override fun upload(item: DataTransferState): Single<DataTransferState> {
        if (item is DataTransferState.DataTransferItem) {
            return network.markAsRead(item)
                    .flatMap {
                        Single.just(it)
                                .flatMap { cache.save(it) }
                    }
        } else {
            return Single.error(IllegalArgumentException("NoInitialDataTransfer cannot be marked as read"))
        }
    }

    override fun clearCache(): Completable {
        // With andThen, the filtered cache is cleared only if clearing the main cache completes
        // without error.
        return cache.clear().andThen(cacheListWithFilter.clear())
    }

}
