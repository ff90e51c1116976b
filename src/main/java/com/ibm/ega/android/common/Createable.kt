package com.ibm.ega.android.common

import io.reactivex.Single

/**
 * Interface for a data source which can accept new objects.
 * @param <V> objects to be created
 */

interface Createable<V> {

    /**
     * Creates object of type [V] and returns it
     *
     * @return created object
     */
    fun create(): Single<V> = Single.error(UnsupportedOperationException())
}
