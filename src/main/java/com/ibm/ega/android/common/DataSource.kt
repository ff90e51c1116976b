package com.ibm.ega.android.common

import arrow.core.Either
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Interface for a data source which can list, create, remove and update data.
 *
 * @param <K> type of key to get the data
 * @param <V> type of stored objects
 */

interface DataSource<K, V, E> {

    /**
     * Get object by given [id] (if available).
     *
     * @param id given id
     * @return object, or null if not available
     */
    fun get(id: K): Maybe<V> = Maybe.error(UnsupportedOperationException())

    /**
     * Get list of objects
     */
    fun list(): Single<List<Either<E, V>>> = Single.error(UnsupportedOperationException())

    /**
     * Creates object of type [V] and returns it
     *
     * @param item object to be created
     * @return created object
     */
    fun create(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Upsert object and returns it
     *
     * @param item object to be updated
     * @return inserted or updated object
     */
    fun update(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Remove given object [item] if available and returns it.
     *
     * @param item the object to be removed
     * @return removed object
     */
    fun remove(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Remove objects matching given [predicate]
     *
     * @param predicate lambda to test the object to be removed
     * @return result of the removal
     */
    fun <P> removeAll(predicate: P): Single<Boolean> = Single.error(UnsupportedOperationException())

    /**
     * Exports the objects of this data source
     *
     * @return exported objects
     */
    fun export(): Single<List<Either<E, Any>>> = Single.error(UnsupportedOperationException())
}
