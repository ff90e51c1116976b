package com.ibm.ega.android.common

import arrow.core.Either
import com.ibm.ega.android.common.data.StandardInteractorV2
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * An interactor connects a local data source with a remote data source to allow basic CRUD operations.
 * An interactor can optionally be able to connect to data changes as well.
 */
interface Interactor<K, V, E : EgaError> : Repository<K, V, E> {

    /**
     * Connects to changes for a specific item.
     */
    fun connect(id: K): Observable<V> = Observable.error(UnsupportedOperationException())

    /**
     * Returns an updated list of all items.
     */
    fun connectList(): Observable<List<Either<E, V>>> = Observable.error(UnsupportedOperationException())

    /**
     * Returns an updated list of items that are only available in cache.
     */
    fun connectCacheOnly(): Observable<List<Either<E, V>>> = Observable.error(UnsupportedOperationException())

    /**
     * Emits items as they are updated.
     */
    fun updatedItems(): Observable<V>

    /**
     * Returns an editable copy of an item.
     */
    fun getEditCopy(id: K): Maybe<V> = Maybe.error(UnsupportedOperationException())

    /**
     * Returns the V2 variant of this interactor.
     */
    val v2: StandardInteractorV2<K, V, E>

}
