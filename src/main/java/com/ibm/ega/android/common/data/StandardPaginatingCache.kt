package com.ibm.ega.android.common.data

import arrow.core.Either
import com.ibm.ega.android.common.PaginatingCache
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.model.CacheItemMap
import com.ibm.ega.android.common.model.IdentifierProvider
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.append
import com.ibm.ega.android.common.model.findItem
import com.ibm.ega.android.common.model.insert
import com.ibm.ega.android.common.model.merge
import com.ibm.ega.android.common.model.prepend
import com.ibm.ega.android.common.model.remove
import com.ibm.ega.android.common.model.sublist
import com.ibm.health.common.logging.Lumber
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber

/**
 * Cache for paginated lists using a map and some identifiers.
 * [tokenProvider] provides a token from a given item to either find it, append or prepend.
 * [tokenComparator] compares two tokens to determine their relative position.
 * [tokenValidator] checks if a given token could be valid.
 */
class StandardPaginatingCache<K, V : IdentifierProvider<K>, T, F : PaginatingFilter<V>>(
        internal val tokenProvider: (V) -> T,
        internal val tokenComparator: (T, T) -> Int,
        internal val tokenValidator: (T) -> Boolean,
        private val isSynchronized: (V) -> Boolean
) : PaginatingCache<K, V, T, F> {
    /**
     * A map of filter hash to paginated list
     * Each filter hash is one filter and one paginated list
     */
    internal var lists = HashMap<String, PaginatedList<V, T>>()

    /**
     * A map of filter hash to filter object.
     * Used to find a filter to check if a new value was inserted
     */
    internal val filters = HashMap<String, PaginatingFilter<V>>()

    /**
     * Map that keeps the item itself.
     * Find item by key in [PaginatedList]. Each item has one reference only.
     */
    internal val itemCache = CacheItemMap<K, V>()

    /**
     * Any error while reading the cache completes empty.
     */
    override fun get(id: K): Maybe<V> = Maybe.just(id).flatMap { itemCache[it]?.let { Maybe.just(it) } ?: Maybe.empty() }.onErrorComplete()

    override fun save(item: V): Single<V> = Single.fromCallable {
        synchronized(this) {
            val valueReplaced = itemCache.update(item, isSynchronized)
            // Only synchronized items are placed into matching lists; other items are kept in
            // itemCache alone.
            if(isSynchronized(item)) {
                findMatchingLists(item) { hash, list ->
                    lists[hash] = list
                            // remove item if it was replaced
                            // avoids item being inserted twice
                            .run {
                                // When save replaced an earlier value, its old entry is removed
                                // first so one list never holds the item twice after the insert.
                                if (valueReplaced) this.remove(this.findItem(item)) else this
                            }
                            .insert(item, tokenProvider, tokenComparator, tokenValidator)
                }
            }
            item
        }
    }

    override fun extend(filter: F, list: PaginatedList<out V, out T>, pageForward: Boolean): Single<PaginatedList<V, T>> = synchronized(this) {
        // Items go into itemCache before the list is stored, so get can resolve them.
        list.items.forEach { itemCache.update(it, isSynchronized) }
        paginatedList(filter)
                .map { old -> Either.catch { old.merge(list) }.fold({
                    if (Lumber.enabled) {
                        Timber.e(it, "list merging failed, falling back to manual merge")
                    }
                    if(pageForward) old.append(list) else old.prepend(list) }, { merged -> merged }) } // append or prepend if merging fails.
                .defaultIfEmpty(list) // nothing cached yet: use the new list.
                .flatMapSingle {
                    // The filter is stored under the same identity as its list, so later save and
                    // remove calls can find this list through findMatchingLists.
                    synchronized(this@StandardPaginatingCache) {
                        filters[filter.identity()] = filter
                        lists[filter.identity()] = it
                    }
                    Single.just(it)
                }
    }

    /**
     * An empty set is reported as an empty Maybe.
     */
    override fun allValues(all: Boolean): Maybe<Set<V>> = Single.fromCallable { itemCache.allValues(all) }.filter { it.isNotEmpty() }

    /**
     * A missing or empty list results in an empty Maybe.
     */
    override fun paginatedList(filter: F, pagination: Pagination<out T>?): Maybe<PaginatedList<V, T>> =
            Maybe.fromCallable {
                lists[filter.identity()]
            }.map {
                // A null pagination or an invalid page token returns the whole cached list.
                if (pagination != null && tokenValidator(pagination.pageToken)) {
                    it.sublist(pagination, tokenProvider, tokenComparator)
                } else {
                    it
                }
            }.filter { it.isNotEmpty() }


    override fun remove(item: V): Maybe<V> {
        // An item not in itemCache completes empty and leaves every list untouched.
        return Maybe.just(item)
                .filter { itemCache.contains(it) }
                .map {
                    synchronized(this) {
                        findMatchingLists(it) { hash, list ->
                            lists[hash] = list.remove(list.findItem(it))
                        }
                        itemCache.remove(it)
                    }
                }
    }

    override fun clear(filter: F?): Completable {
        return Completable.fromAction {
            synchronized(this) {
                if (null == filter) {
                    lists.clear()
                    itemCache.clear()
                    filters.clear()
                } else {
                    // An empty list is kept rather than the entry removed, so filterList does not
                    // fail for a filter that is still registered.
                    lists[filter.identity()] = PaginatedList.empty()
                }
            }
        }
    }

    /**
     * Find matching filters to given [value]
     * Loops through all saved [PaginatedList] and checks their filters if they match the given [value].
     */
    private fun findMatchingLists(value: V, callback: (String, PaginatedList<out V, out T>) -> Unit) {
        // find all filters that match the one item
        filters.values.filter { it.contains(value) }.map { it.identity() }.forEach { hash -> callback(hash, filterList(hash)) }
    }

    /**
     * Throws if a filter is registered without a list under the same identity.
     */
    private fun filterList(identity: String) = lists[identity] ?: error("no list for filter")

    override fun discard(item: V): Completable = Completable.fromAction {
        synchronized(this@StandardPaginatingCache) {
            itemCache.discard(item)
        }
    }

    override fun discardAll(): Completable = Completable.fromAction {
        synchronized(this@StandardPaginatingCache) {
            itemCache.discardAll()
        }
    }
}
