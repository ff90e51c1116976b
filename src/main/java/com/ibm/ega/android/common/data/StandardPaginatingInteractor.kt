package com.ibm.ega.android.common.data

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.PaginatingRepository
import com.ibm.ega.android.common.model.IdentifierProvider
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.types.getOrNull

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Standard implementation for [PaginatingInteractor] of any items or values that implement [IdentifierProvider].
 *
 * @param repository the [PaginatingRepository] the interactor will use to interact with the (local and remote) data source
 */
@SuppressWarnings("TooManyFunctions")
open class StandardPaginatingInteractor<K, E : EgaError, V : IdentifierProvider<K>, T, F : PaginatingFilter<V>>(
        private val repository: PaginatingRepository<K, E, V, T, F>
) : PaginatingInteractor<K, E, V, T, F> {
    /**
     * Local subject where an updated item can be put. Items that have been put here will be received by
     * subscribers of [connect] if the [K] of the updated item [V] is equal to the [K] provided in to [connect].
     */
    private val itemChangedSubject = PublishSubject.create<V>()

    /**
     * Local subject where the newly subscribed [F] filter
     * or the `None` filter indicates that all filtered repositories' cache has been removed.
     */
    private val refreshCacheSubject = PublishSubject.create<Option<F>>()

    /**
     * Local subject receiving the filter and the next [Pagination] requested via [paginateList].
     */
    private val paginationSubject = PublishSubject.create<Pair<F, Pagination<T>>>()

    override fun connect(id: K): Observable<Either<E, V>> {
        return Observable.merge(
                get(id).toObservable(),
                itemChangedSubject
                        .filter { it.identifier == id }
                        .map { Either.Right(it) },
        )
    }

    override fun connectCacheOnly(filter: F,
                                  pagination: Pagination<T>?): Observable<Either<E, PaginatedList<Either<E, V>, T>>> {
        return Observable
                .merge(
                        Observable.just(filter), // once in the beginning to trigger first value
                        itemChangedSubject.map { filter },
                        refreshCacheSubject.map {
                            when (it) {
                                is Some -> it.value
                                // None comes from the parameterless clearCache and maps to this
                                // subscriber's own filter, so it passes the identity check and
                                // every connected stream reloads.
                                None -> filter
                            }
                        },
                )
                .filter { it.identity() == filter.identity() }
                .flatMapMaybe { paginatedListCacheOnly(filter, pagination) } // Get the latest value on change
    }

    override fun connectList(filter: F, pagination: Pagination<T>): Observable<Either<E, PaginatedList<Either<E, V>, T>>> {
        // Any item change reloads the list through paginatedList with the original pagination,
        // whatever the item's filter.
        return Observable.merge(
                paginatedList(filter, pagination)
                        .toObservable(),
                itemChangedSubject.flatMap { _ ->
                    paginatedList(filter, pagination).toObservable()
                },
                refreshCacheSubject.map {
                    when (it) {
                        is Some -> it.value
                        // Same mapping as in connectCacheOnly: a cleared or refreshed filter
                        // reloads only lists with the same identity, and None reloads all of them.
                        None -> filter
                    }
                }
                        .filter { it.identity() == filter.identity() }
                        .flatMap {
                            // After refresh the page is in the cache already; after clearCache the
                            // list is loaded again, so the cache keeps the rows this list shows.
                            paginatedList(filter, pagination)
                                    .toObservable() // Get the latest value on change
                        },
                paginationSubject
                        .filter { it.first.identity() == filter.identity() }.map { it.second }
                        .flatMap {
                            // Loads the page requested via paginateList, not the one given to
                            // connectList; flatMap does not keep order, so overlapping requests
                            // may emit out of order.
                            paginatedList(filter, it).toObservable()
                        },
        )
    }

    override fun paginateList(filter: F, pagination: Pagination<T>): Completable {
        return Completable.fromCallable {
            // PublishSubject keeps nothing, so a request made while no connectList stream for this
            // filter is subscribed is dropped, yet the Completable still completes.
            paginationSubject.onNext(Pair(filter, pagination))
        }
    }


    @Suppress("OVERRIDE_DEPRECATION")
    @Deprecated("Not used as of now, all client implementations show all filter options")
    override fun availableFilters(): Observable<List<F>> = repository.availableFilters()

    override fun paginatedList(filter: F, pagination: Pagination<T>): Single<Either<E, PaginatedList<Either<E, V>, T>>> {
        return repository.paginatedList(filter, pagination)
    }

    override fun paginatedListCacheOnly(filter: F,
                                        pagination: Pagination<T>?): Maybe<Either<E, PaginatedList<Either<E, V>, T>>> = repository.paginatedListCacheOnly(filter, pagination)

    override fun get(id: K): Maybe<Either<E, V>> = repository.get(id)

    override fun create(): Single<Either<E, V>> = repository.create()

    /**
     * delete and remove also publish the returned item, so connect subscribers receive it as a
     * Right value.
     */
    override fun delete(item: V): Single<Either<E, V>> = repository.delete(item).flatMap(::notifyItemChanged)

    override fun save(item: V): Single<Either<E, V>> = repository.save(item).flatMap(::notifyItemChanged)

    override fun upload(item: V): Single<Either<E, V>> = repository.upload(item).flatMap(::notifyItemChanged)

    override fun remove(item: V): Single<Either<E, V>> = repository.remove(item).flatMap(::notifyItemChanged)

    override fun refresh(filter: F, pagination: Pagination<T>): Single<Either<E, PaginatedList<Either<E, V>, T>>> =
            repository.refresh(filter, pagination)
                    .doOnSuccess { refreshCacheSubject.onNext(Option(filter)) }


    override fun clearCache(filter: F): Completable {
        return repository.clearCache(filter)
                .doOnComplete {
                    refreshCacheSubject.onNext(Option.fromNullable(filter))
                }
    }

    override fun clearCache(): Completable {

        return repository.clearCache()
                .doOnComplete {
                    refreshCacheSubject.onNext(none())
                }
    }

    /**
     * Notifies [connect] subscribers that item has been inserted to, or is returned from the repository,
     * also publishes the new item to the [itemChangedSubject].
     *
     * @param newValue the result of the repository operation
     * @return [Either] an [EgaError] or the wrapped item [V].
     */
    private fun notifyItemChanged(newValue: Either<E, V>): Single<Either<E, V>> {
        // fromCallable defers publishing until the repository result is subscribed through
        // flatMap, so subscribers of connect and the list streams only see items the repository
        // has already returned.
        return Single
                .fromCallable {
                    // Publishes only when getOrNull yields an item; the original Either, including
                    // an error, is passed through unchanged either way.
                    newValue.getOrNull {}?.let { itemChangedSubject.onNext(it) }
                    newValue
                }
    }

    override fun allValuesCacheOnly(deepCopy: Boolean) = repository.allValuesCacheOnly(deepCopy)

    override fun discard(item: V) = repository.discard(item)

    override fun discardAll() = repository.discardAll()
}
