package com.ibm.ega.android.common

import io.reactivex.Completable

/**
 * Interface for a cache-clearable data source
 */
interface CacheClearable {
    /**
     * Clears cache
     */
    fun clearCache(): Completable
}
