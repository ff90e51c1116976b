package com.ibm.ega.android.common

import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * T is the pagination cursor type and is bound to Any, so it can never be nullable. F scopes which
 * items a list or clear covers. get returns complete values, while allValues does so only when
 * getCompleteValues is true, its default.
 */
interface PaginatingCache<in K, V, T, in F : PaginatingFilter<V>> {

    /**
     * Returns all saved values, optionally with complete values.
     */
    fun allValues(getCompleteValues: Boolean = true): Maybe<Set<V>>

    /**
     * Returns the value for the given key if existing. Returns [Maybe.empty] otherwise.
     * The returned value is in complete state.
     * @see [Maybe]
     */
    fun get(id: K): Maybe<V>

    /**
     * Returns the list of items that are persisted for the given filter and optional pagination.
     * If no pagination is provided the list is loaded fully but may be limited by the datasource.
     * @see [Maybe]
     */
    fun paginatedList(filter: F, pagination: Pagination<out T>? = null): Maybe<PaginatedList<V, T>>

    /**
     * Saves an item and returns the saved value.
     */
    fun save(item: V): Single<V>

    /**
     * Discards an item.
     */
    fun discard(item: V): Completable

    /**
     * Discards all items completely.
     */
    fun discardAll(): Completable

    /**
     * Extends the given list by a page, forward or backward.
     */
    fun extend(
        filter: F,
        list: PaginatedList<out V, out T>,
        pageForward: Boolean
    ): Single<PaginatedList<V, T>>

    /**
     * Removes an item and returns the removed value on completion.
     */
    fun remove(item: V): Maybe<V>

    /**
     * Deletes all data in the cache source for the given filter.
     */
    fun clear(filter: F? = null): Completable

}
