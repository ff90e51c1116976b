package com.ibm.ega.android.common

import arrow.core.Either
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * An interactor connects a local data source with a remote data source to allow paging filtered CRUD operations.
 * An interactor can optionally be able to connect to data changes as well.
 */
interface PaginatingInteractor<K, E, V, T, F : PaginatingFilter<V>> : PaginatingRepository<K, E, V, T, F> {

    /**
     * Connects to changes for a specific item.
     */
    fun connect(id: K): Observable<Either<E, V>> = Observable.error(UnsupportedOperationException())

    /**
     * Returns a paginating list of items that are only available in cache.
     */
    fun connectCacheOnly(
        filter: F,
        pagination: Pagination<out T>? = null
    ): Observable<Either<E, PaginatedList<Either<E, V>, T>>> =
        Observable.error(UnsupportedOperationException())

    /**
     * Returns an updated paginating list of items.
     */
    fun connectList(
        filter: F,
        pagination: Pagination<out T>
    ): Observable<Either<E, PaginatedList<Either<E, V>, T>>> =
        Observable.error(UnsupportedOperationException())

    /**
     * Loads the list for the given filter and pagination.
     */
    fun paginateList(
        filter: F,
        pagination: Pagination<out T>
    ): Completable =
        Completable.error(UnsupportedOperationException())

}
