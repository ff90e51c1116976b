package com.ibm.ega.android.common

import arrow.core.Either
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Each entry is an Either, so a single item can fail without failing the whole list.
 */
interface Listable<V, E> {

    /**
     * Returns all items in a [Single] response.
     */
    fun list(): Single<List<Either<E, V>>>

    /**
     * Returns all items from cache in a [Maybe] response.
     */
    fun listCacheOnly(): Maybe<List<Either<E, V>>>

    /**
     * Returns refreshed items in a [Single] response.
     */
    fun refresh(): Single<List<Either<E, V>>>

}
