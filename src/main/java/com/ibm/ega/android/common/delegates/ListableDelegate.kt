/*
 * Serves lists cache-first: a non-empty cache answers alone; otherwise the network list is
 * fetched, its sequenced form is saved to the cache, and the original list is returned.
 */
package com.ibm.ega.android.common.delegates

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.types.sequence
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Default implementation for Listable
 */
class ListableDelegate<V : Any, E : EgaError> constructor(
    private val cache: Cache<*, V>,
    private val network: DataSource<*, V, E>
) : Listable<V, E> {

    override fun listCacheOnly(): Maybe<List<Either<E, V>>> =
        cache.list().flatMap {
            // Wraps each cached value as Right and turns an empty cache into an empty Maybe, so
            // list falls through to the network.
            Observable.fromIterable(it).map { Either.Right(it) }.toList().filter { it.isNotEmpty() }
        }

    override fun list(): Single<List<Either<E, V>>> =
        listCacheOnly().switchIfEmpty(
            Single.defer {
                network.list()
                    .flatMap { eitherList -> Single.just(eitherList).map { it.sequence() }.flatMap { cache.save(it) }.map { eitherList } }
            }
        )

    /**
     * Skips the cache read and clears the cache before saving, so the save starts from a cleared
     * cache; the caller still gets the unsequenced network list.
     */
    override fun refresh(): Single<List<Either<E, V>>> =
        network.list()
            .flatMap { eitherList -> cache.clear().toSingleDefault(eitherList).map { it.sequence() }.flatMap { cache.save(it) }.map { eitherList } }
}
