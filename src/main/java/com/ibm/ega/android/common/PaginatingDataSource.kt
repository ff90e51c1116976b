package com.ibm.ega.android.common

import arrow.core.Either
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A data source provides basic CRUD operations for a given model.
 * The value type is usually a complex class that contains attributes and relations to other values.
 */
interface PaginatingDataSource<K, E, V, T, F : PaginatingFilter<V>> {

    /**
     * Returns the filters this data source supports.
     */
    fun availableFilters(): Observable<List<F>> = Observable.error(UnsupportedOperationException())

    /**
     * Returns a paginated list of items that match a given filter.
     */
    fun list(filter: F, pagination: Pagination<out T>): Single<PaginatedList<Either<E, V>, T>> =
        Single.error(UnsupportedOperationException())

    /**
     * Gets a single value by id.
     * Might be unavailable due to connection issues or missing item.
     */
    fun get(id: K): Maybe<V> = Maybe.error(UnsupportedOperationException())

    /**
     * Creates a new item and returns the created value including not yet known new attributes.
     */
    fun create(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Updates an item and returns the updated value.
     */
    fun update(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Deletes the given item and returns it.
     */
    fun remove(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Removes all items matching the given predicate.
     */
    fun <P> removeAll(predicate: P): Single<Boolean> = Single.error(UnsupportedOperationException())

    /**
     * Performs an export request.
     */
    fun export(): Single<Either<E, Any>> = Single.error(UnsupportedOperationException())
}
