/*
 * Fulfils CacheClearable by handing each clearCache call straight to the wrapped cache's clear
 * Completable.
 */
package com.ibm.ega.android.common.delegates

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import io.reactivex.Completable

/**
 * Default implementation for CacheClearable
 */
class CacheClearableDelegate(private val cache: Cache<*, *>) : CacheClearable {
    override fun clearCache(): Completable = cache.clear()
}
