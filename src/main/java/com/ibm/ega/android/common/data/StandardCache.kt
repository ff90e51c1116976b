package com.ibm.ega.android.common.data

import com.ibm.ega.android.common.Cache
import com.ibm.health.common.logging.e

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Collections

/**
 * Basic Cache implementation class. It does nothing but store passed values into a Synchronized Map implementation and
 * return them once asked.
 *
 * @param provider to provide the key to value
 * @param map to run wrapping logic for it
 */
class StandardCache<K, V>(
    private val provider: (V) -> K,
    map: Map<K, V>? = null
) : Cache<K, V> {

    /**
     * Synchronized Map implementation with cache values.
     */
    private val cache = Collections.synchronizedMap(map ?: mutableMapOf<K, V>())

    /**
     * A missing id yields null, so the Maybe completes empty; errors are logged and also end as
     * empty.
     */
    override fun get(id: K): Maybe<V> {
        return Maybe.fromCallable<V> { cache[id] }
            .doOnError { it.e() }
            .onErrorComplete()
    }

    override fun save(item: V): Single<V> {
        return Single.fromCallable {
            // The key comes from provider, so an item with an existing key replaces the stored
            // one.
            cache[provider(item)] = item
            item
        }
    }

    /**
     * concatMap saves one item at a time and keeps input order; an empty list gives an empty list.
     */
    override fun save(list: List<V>): Single<List<V>> =
        Observable.fromIterable(list).concatMap { item -> save(item).toObservable() }.toList()

    override fun list(): Maybe<List<V>> {
        // An empty cache completes empty rather than emitting an empty list.
        return Maybe.fromCallable { synchronized(cache) { cache.values.toList() } }.filter { it.isNotEmpty() }
            .map { it.toList() }
    }

    override fun remove(item: V): Maybe<V> {
        // Absent keys complete empty.
        return Maybe.fromCallable { provider(item) }.filter { cache.containsKey(it) }.map { cache.remove(it) }
    }

    override fun clear(): Completable {
        return Completable.fromAction { cache.clear() }
    }
}
