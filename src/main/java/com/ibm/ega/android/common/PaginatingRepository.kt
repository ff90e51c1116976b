package com.ibm.ega.android.common

import arrow.core.Either

import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Root repository interface designed to fetch data dedicated for paginated lists usage.
 */
interface PaginatingRepository<K, E, V, T, F : PaginatingFilter<V>> : CacheClearable {

    /**
     * Upload data type representing single value to server.
     *
     * @param item Marked to be uploaded value
     * @return item that has been uploaded as [Single] returned
     */
    fun upload(item: V): Single<Either<E, V>> = Single.error(UnsupportedOperationException())

    /**
     * Save data type representing single value locally, but do not upload to the cloud service.
     *
     * @param item Marked to be saved value
     * @return item that has been saved as [Single] returned
     */
    fun save(item: V): Single<Either<E, V>> = Single.error(UnsupportedOperationException())


    /**
     * Update data type representing single value to server.
     *
     * @param item Marked to be updated value
     * @return item that has been updated as [Single] returned
     */
    fun update(item: V): Single<Either<E, V>> = Single.error(UnsupportedOperationException())


    /**
     * Removes the data type from server.
     *
     * @param item being removed
     * @return item that has been removed as [Single] returned
     */
    fun delete(item: V): Single<Either<E, V>> = Single.error(UnsupportedOperationException())

    /**
     * Removes the data type from cache memory.
     *
     * @param item being discarded from memory data
     * @return item that has been discarded as [Completable] returned
     */
    fun discard(item: V): Completable = Completable.error(UnsupportedOperationException())

    /**
     * Discards all values.
     *
     */
    fun discardAll(): Completable = Completable.error(UnsupportedOperationException())

    /**
     * Removes the data type from cache storage and also from services.
     *
     * @param item marked for removal
     * @return status of operation as [Single] returned
     */
    fun remove(item: V): Single<Either<E, V>> = Single.error(UnsupportedOperationException())

    /**
     * Retrieves available filters.
     *
     * @return list of filters as [Observable] returned
     */
    fun availableFilters(): Observable<List<F>> = Observable.error(UnsupportedOperationException())

    /**
     * Retrieves single result of the V type by id of K type.
     * Please be aware of real background threads of V creation
     * and possible exceptions being thrown by the cloud service framework.
     *
     * @param id Key of object being paginated
     * @return single instance of value as [Maybe] returned
     */
    fun get(id: K): Maybe<Either<E, V>> = Maybe.error(UnsupportedOperationException())

    /**
     * Retrieves List of values of V type demanded by Pagination on given [filter].
     * Please be aware of real background threads of V creation and
     * possible exceptions being thrown by the cloud service framework.
     *
     * @param filter used for pagination
     * @param pagination with token
     * @return the page of values as [Single] returned
     */
    fun paginatedList(filter: F, pagination: Pagination<out T>): Single<Either<E, PaginatedList<Either<E, V>, T>>> =
        Single.error(UnsupportedOperationException())

    /**
     * Refreshes current pagination. Refreshes the list no matter which part of the list is actually loaded.
     *
     * @param filter used for pagination refresh
     * @param pagination with token
     * @return the page of values as [Single] returned
     */
    fun refresh(filter: F, pagination: Pagination<out T>): Single<Either<E, PaginatedList<Either<E, V>, T>>> =
        Single.error(UnsupportedOperationException())

    /**
     * Retrieves all values of the V type.
     * Cache only mode.
     *
     * @param deepCopy - flag for deep copy. Default is true.
     * @return set of values as [Maybe] returned
     */
    fun allValuesCacheOnly(deepCopy: Boolean = true): Maybe<Set<V>> = Maybe.error(UnsupportedOperationException())

    /**
     * Retrieves List of values of V type demanded by Pagination on given [filter].
     * Please be aware of real background threads of V creation and
     * possible exceptions being thrown by the cloud service framework.
     * Cache only mode.
     *
     * @param filter used for pagination
     * @param pagination with token - `null` by default to emit first values
     * @return list of values as [Maybe] returned
     */
    fun paginatedListCacheOnly(
        filter: F,
        pagination: Pagination<out T>? = null
    ): Maybe<Either<E, PaginatedList<Either<E, V>, T>>> =
        Maybe.error(UnsupportedOperationException())

    /**
     * Returns the newly created instance.
     *
     * @return New instance of [V] as Single
     */
    fun create(): Single<Either<E, V>> = Single.error(UnsupportedOperationException())


    /**
     * Clear cache for tied filter.
     *
     * @param filter that is being cleared
     * @return Completable of operation
     */
    fun clearCache(filter: F): Completable = Completable.error(UnsupportedOperationException())
}
