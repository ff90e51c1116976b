package com.ibm.ega.android.common.data

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.Repository
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.common.delegates.CacheClearableDelegate
import com.ibm.ega.android.common.delegates.ExportableDelegate
import com.ibm.ega.android.common.delegates.GettableDelegate
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.android.common.delegates.SavableDelegate
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Standard [Repository] implementation for a model [V] with respective unique identifier of type [K] and [Savable] error type [E].
 * It utilizes a cache which implements [Cache], a network implementation which implements [DataSource],
 * a converter function for throwables into instances of [E] and allows [ModelTransformer] capabilities for
 * distributing offline transformations between cache and network.
 */
open class StandardRepository<K, V : Any, E : EgaError> private constructor(
    private val cache: Cache<K, V>,
    private val network: DataSource<K, V, E>,
    private val transformer: ModelTransformer<K, V>,
    private val errorTypeConverter: (Throwable) -> E,
    listableDelegate: Listable<V, E>,
    gettableDelegate: Gettable<K, V>,
    savableDelegate: Savable<V, E>,
    exportableDelegate: Exportable<E, Any>,
    cacheClearableDelegate: CacheClearable

) : Repository<K, V, E>,
    Listable<V, E> by listableDelegate,
    Gettable<K, V> by gettableDelegate,
    Savable<V, E> by savableDelegate,
    Exportable<E, Any> by exportableDelegate,
    CacheClearable by cacheClearableDelegate {

    /**
     * Creates a new repository instance.
     * The error converter is set to [ErrorType.converter] by default.
     */
    constructor(
        cache: Cache<K, V>,
        network: DataSource<K, V, E>,
        transformer: ModelTransformer<K, V>,
        errorTypeConverter: (Throwable) -> E = ErrorType.converter()
    ) : this(
        cache, network, transformer, errorTypeConverter,
        ListableDelegate(cache, network),
        GettableDelegate(cache, network, transformer, errorTypeConverter),
        SavableDelegate(cache, network, transformer),
        ExportableDelegate(network),
        CacheClearableDelegate(cache)
    )

    /**
     * Points create at the Repository default, so no delegated implementation is used for it.
     */
    override fun create(): Single<V> = super<Repository>.create()

    /**
     * Points createEditCopy at the Repository default, so no delegated implementation is used for
     * it.
     */
    override fun createEditCopy(item: V): Single<V> = super<Repository>.createEditCopy(item)

    /**
     * Performs a soft delete for an item, meaning marking the item as deleted for offline.
     * The new state of the item is saved in the cache.
     *
     * @param item the item to use in [ModelTransformer.markPendingDelete].
     * @return a [Single] resolving to an [V] or emitting an error.
     */
    override fun delete(item: V): Single<V> =
        Single.just(item)
            .flatMap { transformer.markPendingDelete(it) }
            .flatMap { cache.save(it) }

    /**
     * Removes an item from the network first and then removes it from cache.
     *
     * If the item is new, it is only deleted from the cache.
     *
     * @param item the item to remove.
     * @return a [Single] resolving to an [V] or emitting an error.
     */
    override fun remove(item: V): Single<V> =
        Single.just(item)
            .filter { !transformer.itemIsNew(it) }
            .flatMap {
                // Only items that already exist remotely reach the network; new items skip it and
                // continue as the original item via defaultIfEmpty. A network error ends the chain
                // before the cache is touched, so the cached copy is kept.
                network.remove(it).toMaybe()
            }
            .defaultIfEmpty(item)
            .flatMap { removedFromDataSource -> cache.remove(removedFromDataSource).map { removedFromDataSource } }
            .toSingle()

    /**
     * Removes an item from the cache only leaving it untouched in the datasource.
     * Only use this when you know what you want to do.
     */
    override fun removeFromCacheOnly(item: V): Single<V> =
        Single.just(item).flatMapMaybe { cache.remove(it) }.toSingle(item)

    /**
     * Clears the cache.
     */
    override fun clearCache(): Completable = cache.clear()

    /**
     * The whole cache is cleared, not just the entries matching the predicate, and only when the
     * network reports true. A false result leaves the cache as it is and is still emitted. A
     * network error is passed on without clearing.
     */
    override fun <P> removeAll(predicate: P): Single<Boolean> =
        network.removeAll(predicate).flatMap { removed ->
            Single.just(removed)
                .filter { removed }
                .flatMapCompletable { clearCache() }
                .toSingleDefault(removed)
        }


    companion object {
        /**
         * Local prefix for ids that are not persisted remotely yet
         */
        const val LOCAL_PREFIX: String = "local-"
    }
}
