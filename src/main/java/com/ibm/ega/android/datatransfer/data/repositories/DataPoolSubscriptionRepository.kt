/*
 * Caches data pool subscriptions in front of a network data source. Reads try the cache first and
 * fall back to the network only when the cache is empty, saving what the network returns. Writes
 * go to the network first and are cached only after the post completes. Refresh clears the cache
 * so the following list call must reach the network.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataPoolSubscriptionRepository @Inject constructor(
    private val network: DataPoolSubscriptionNetworkDataSource,
    cache: Cache<in DataPool, DataPoolSubscription>
) {
    private val cache: Cache<DataPool, DataPoolSubscription> =
        cache as Cache<DataPool, DataPoolSubscription>

    fun export(): Single<List<DataExchangeConsentDTO>> {
        return network.exportList()
    }

    // Serves cached subscriptions; on a cache miss loads them from the network,
    // caches the successful ones and returns the full network response.
    fun list(): Single<List<Either<EgaError, DataPoolSubscription>>> {
        return cache.list().map {
            // Wraps each cached item in Right so that cached results have the same type as the
            // network results.
            it.map { item -> Either.Right(item) as Either<EgaError, DataPoolSubscription> }
        }.switchIfEmpty(
            Single.defer {
                // Single.defer keeps network.list() from being built until the cache comes back
                // empty.
                network.list().flatMap { networkResponse ->
                    cache.save(networkResponse.sequence()).map { networkResponse }
                }
            }
        )
    }

    fun uploadMultiple(subscriptions: List<DataPoolSubscription>): Single<List<DataPoolSubscription>> {
        // andThen starts the cache save only after the post completes, so a failed post leaves the
        // cache unchanged.
        return network.postMultiple(subscriptions).andThen(cache.save(subscriptions))
    }

    fun clearCache(): Completable {
        return cache.clear()
    }

    fun refresh(): Single<List<Either<EgaError, DataPoolSubscription>>> {
        // Because the cache was just cleared, list() falls through to the network.
        return clearCache().andThen(list())
    }
}
