package com.ibm.ega.android.common

import io.reactivex.Maybe

/**
 * Interface for a gettable data source
 *
 * @param <K> type of key to get the data
 * @param <V> type of stored object
 */
interface Gettable<K, V> {

    /**
     * Get object by given [id] (if available).
     *
     * @param id given id
     * @return object, or null if not available
     */
    operator fun get(id: K): Maybe<V>
}
