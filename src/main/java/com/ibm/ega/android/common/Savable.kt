package com.ibm.ega.android.common

import io.reactivex.Single

/**
 * Interactive interface used to upload or save single values.
 */
interface Savable<V, out E> {

    /**
     * Save data type representing single value of V to cache storage providing access for future usage.
     *
     * @param item marked for saving
     * @return single value
     */
    fun save(item: V): Single<V>


    /**
     * Update data type representing single value from server.
     *
     * @param item marked to be saved
     * @return single value
     */
    fun update(item: V): Single<V>

    /**
     * Save data type representing single value of V to the cloud service
     * and cache storage providing access for future usage.
     *
     * @param item marked to be saved
     * @return single value of item
     */
    fun upload(item: V): Single<V>
}
