package com.ibm.ega.android.common

import com.ibm.ega.android.common.data.StandardCache
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Interface for a cache data source.
 *
 * @param <K> type of key
 * @param <V> type of stored data
 */
interface Cache<in K, V> {
    /**
     * Get item by given [id] (if available).
     *
     * @param id given id
     * @return item, or null if not available
     */
    operator fun get(id: K): Maybe<V>

    /**
     * Get all items (the list could be empty) or none, if the cache is empty.
     */
    fun list(): Maybe<List<V>>

    /**
     * Add item (replace if already available).
     *
     * @param item item to be added
     * @return added (or replaced) item
     */
    fun save(item: V): Single<V>

    /**
     * Add items (replace if already available).
     *
     * @param list items to be added
     */
    fun save(list: List<V>): Single<List<V>>

    /**
     * Removes given item from cache, if available.
     *
     * @param item given item
     * @return removed item
     */
    fun remove(item: V): Maybe<V>

    /**
     * Clears cache
     */
    fun clear(): Completable

    /**
     * The provider derives the key of each stored item. The optional map is passed straight to
     * StandardCache and is null by default.
     */
    companion object {
        fun <K, V> createStandardCache(provider: (item: V) -> K, map: Map<K, V>? = null): Cache<K, V> = StandardCache(provider, map)
    }
}
