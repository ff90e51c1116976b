/*
 * Serves the feature-toggle configuration, cache first. The first cached entry is returned if
 * present, otherwise the config is fetched from the network data source and saved into the shared
 * cache.
 */
package com.ibm.ega.android.communication.data.repositories.toggle

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.delegates.CacheClearableDelegate
import com.ibm.ega.android.communication.models.items.ToggleConfig
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class FeatureToggleRepository @Inject constructor(
    private val network: FeatureToggleNetworkDataSource,
    internal val cache: Cache<in String, ToggleConfig>,
    cacheClearableDelegate: CacheClearableDelegate
) : CacheClearable by cacheClearableDelegate {

    // Falls back to the network only when the cache is empty, storing the fetched config.
    fun getFeatureConfig(): Single<ToggleConfig> =
        cache
            .list()
            .map { it.first() }
            .switchIfEmpty(Single.just(true).flatMap { network.getConfiguration().flatMap { cache.save(it) } })
}
