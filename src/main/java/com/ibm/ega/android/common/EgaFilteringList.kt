package com.ibm.ega.android.common

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Interface for EGA cached, filterable list interactor
 */
interface EgaFilteringList<F, T> {
    /**
     * List T from cache, if available, or from network and save into cache.
     *
     * @param filter optional filter
     *
     * @return list of T objects
     */
    fun list(filter: F? = null): Single<List<T>>

    /**
     * List T from cache, if available
     *
     * @param filter optional filter
     *
     * @return list of T objects, otherwise a null
     */
    fun listCacheOnly(filter: F? = null): Maybe<List<T>>


    /**
     * Refreshes the list of T objects.
     *
     * @param filter optional filter
     *
     * @return list of T objects
     */
    fun refresh(filter: F? = null): Single<List<T>>

}
