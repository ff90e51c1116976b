package com.ibm.ega.android.common

import io.reactivex.Single

/**
 * Interface for a data source which can delete objects.
 * @param <V> object to be deleted
 */

interface Deleteable<V> {

    /**
     * Remove given [item] object and returns it if successful.
     *
     * @param item object to be deleted
     * @return deleted object
     */
    fun remove(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * By default this emits UnsupportedOperationException as a Single error rather than throwing.
     * Implementers override only the operations they support.
     */
    fun delete(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Remove given [item] object from cache or local storage only
     *
     * @param item object to be deleted
     * @return deleted object
     */
    fun removeFromCacheOnly(item: V): Single<V> = Single.error(UnsupportedOperationException())
}
