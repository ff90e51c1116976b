/*
 * Combines a paginating cache with a network data source. Reads try the cache first and fall back
 * to the network, saving what comes back. Local edits (save, update, delete) only mark the item's
 * state through the transformer and store it in the cache. Only get, upload and remove call the
 * network for single items. Results are returned as Either values, and errorTypeConverter is
 * passed on to toEither.
 */
package com.ibm.ega.android.common.data

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.PaginatingCache
import com.ibm.ega.android.common.PaginatingDataSource
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingRepository
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.either
import com.ibm.ega.android.common.model.uneither
import com.ibm.ega.android.common.rx.toEither
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Single.just

/**
 * The cache, network and transformer all share the key type K, value type V, page token type T and
 * filter type F. This lets values move between them unchanged.
 */
open class StandardPaginatingRepository<K, E : EgaError, V : Any, T, F : PaginatingFilter<V>>(
    private val cache: PaginatingCache<K, V, T, F>,
    private val network: PaginatingDataSource<K, E, V, T, F>,
    private val transformer: ModelTransformer<K, V>,
    private val errorTypeConverter: (Throwable) -> E = ErrorType.converter()
) : PaginatingRepository<K, E, V, T, F> {

    @Deprecated(message = "Not used as of now, all client implementations show all filter options")
    override fun availableFilters(): Observable<List<F>> = network.availableFilters()

    /**
     * Clearing finishes before loading starts, so paginatedList finds the cache empty for this
     * filter and loads from the network.
     */
    override fun refresh(
        filter: F,
        pagination: Pagination<T>
    ): Single<Either<E, PaginatedList<Either<E, V>, T>>> =
        cache.clear(filter).andThen(paginatedList(filter, pagination))

    /**
     * If the requested page is cached, the whole cached list for the filter is returned instead of
     * that one page. The network is only used when the cache has no page.
     */
    override fun paginatedList(
        filter: F,
        pagination: Pagination<T>
    ): Single<Either<E, PaginatedList<Either<E, V>, T>>> =
        paginatedListCacheOnly(filter, pagination).flatMap {
            // If this second lookup is empty, the chain is also empty, so switchIfEmpty loads from
            // the network.
            paginatedListCacheOnly(filter, null) // get all content from cache
        }.switchIfEmpty(loadAndCache(filter, pagination)) // load and cache if empty

    private fun loadAndCache(
        filter: F,
        pagination: Pagination<T>
    ): Single<Either<E, PaginatedList<Either<E, V>, T>>> {
        // defer stops network.list from being called while the chain is being built. It is only
        // called when switchIfEmpty subscribes after a cache miss.
        return Single.defer { network.list(filter, pagination) }
            .flatMap { result -> cache.extend(filter, result.uneither(), !pagination.isEndToken).map { it.either<E, V, T>() } }
            .toEither(errorTypeConverter)
    }

    /**
     * Cache results are always wrapped as Right. An empty cache gives an empty Maybe rather than
     * an error.
     */
    override fun paginatedListCacheOnly(
        filter: F,
        pagination: Pagination<T>?
    ): Maybe<Either<E, PaginatedList<Either<E, V>, T>>> =
        cache.paginatedList(filter, pagination).map { it.either<E, V, T>() }.map { Either.Right(it) }

    /**
     * An empty set is turned into an empty Maybe, so callers cannot tell "nothing cached" apart
     * from "no cache entry".
     */
    override fun allValuesCacheOnly(deepCopy: Boolean): Maybe<Set<V>> =
        cache.allValues(deepCopy).filter { it.isNotEmpty() }

    /**
     * Invalid ids give an empty result. On a cache miss, local ids are never requested from the
     * network, and a network result is saved to the cache before it is emitted.
     */
    override fun get(id: K): Maybe<Either<E, V>> =
        just(id)
            .filter { transformer.isValidId(it) }
            .flatMap { validId ->
                cache.get(validId)
                    .switchIfEmpty(just(id)
                        .filter { !transformer.isLocalId(it) }
                        .flatMap { network.get(it) }
                        .flatMap { cache.save(it).toMaybe() }
                    )
            }
            .toEither(errorTypeConverter)

    /**
     * Does not call the network; the item is only marked as pending delete in the cache.
     */
    override fun delete(item: V): Single<Either<E, V>> =
        just(item).flatMap { transformer.markPendingDelete(it) }
            .flatMap { cache.save(it) }
            .toEither(errorTypeConverter)

    /**
     * Complete new items become pending create and other complete items become pending update.
     * Incomplete items are stashed instead. Every branch is saved to the cache.
     */
    override fun save(item: V): Single<Either<E, V>> =
        just(item).filter { transformer.itemIsComplete(it) }
            .flatMap { completeItem ->
                just(completeItem).filter { transformer.itemIsNew(it) }
                    .flatMap { transformer.markAsPendingCreate(it).toMaybe() }
                    .switchIfEmpty(
                        transformer.markAsPendingUpdate(item).toMaybe()
                    )
            }
            .switchIfEmpty(transformer.stash(item))
            .flatMap { cache.save(it) }
            .toEither(errorTypeConverter)

    /**
     * If the item is incomplete or not being edited, the Maybe is empty, and flatMapSingle then
     * signals NoSuchElementException.
     */
    override fun update(item: V): Single<Either<E, V>> =
        just(item).filter { transformer.itemIsComplete(it) }
            .flatMap { completeItem ->
                just(completeItem)
                    .filter { transformer.itemIsEditing(it) }
                    .flatMap { transformer.markAsPendingUpdate(item).toMaybe() }
            }
            .flatMapSingle { cache.save(it) }
            .toEither(errorTypeConverter)

    /**
     * New items are created on the network and others are updated. The server response is merged
     * with the local item before saving. An incomplete item makes flatMapSingle signal
     * NoSuchElementException.
     */
    override fun upload(item: V): Single<Either<E, V>> =
        just(item).filter { transformer.itemIsComplete(it) }
            .flatMap { completeItem ->
                just(completeItem)
                    .filter { transformer.itemIsNew(it) }
                    .flatMap { newItem ->
                        network.create(newItem)
                            .flatMap { transformer.processUploadedNew(completeItem, it) }
                            .toMaybe()
                    }
                    .switchIfEmpty(
                        network.update(completeItem)
                            .flatMap { transformer.processUploadedExisting(completeItem, it) }
                            .toMaybe()
                    )
            }.flatMapSingle { cache.save(it) }
            .toEither(errorTypeConverter)

    /**
     * New items are only removed from the cache, with no network call. For other items, the value
     * returned by network.remove is what gets removed from the cache.
     */
    override fun remove(item: V): Single<Either<E, V>> =
        just(item).filter { !transformer.itemIsNew(it) }
            .flatMap { network.remove(it).toMaybe() }
            .defaultIfEmpty(item)
            .flatMap { cache.remove(it) }
            .toSingle()
            .toEither(errorTypeConverter)

    /**
     * Clears only this filter's entries, unlike the overload below that takes no filter.
     */
    override fun clearCache(filter: F): Completable = cache.clear(filter)

    override fun clearCache(): Completable = cache.clear()

    override fun discard(item: V): Completable = cache.discard(item)

    override fun discardAll(): Completable = cache.discardAll()
}
