/*
 * Serves remote notifications through a cache in front of a network data source, exposing RxJava
 * types built from coroutines. Reads check the cache first and fall back to the network, saving
 * what they fetch. Single and bulk deletions call the network before touching the cache, so a
 * thrown network error leaves the cache unchanged. Device registration goes straight to the
 * network.
 */
package com.ibm.ega.notification.remote.data.repository

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.Deleteable
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.notification.remote.data.network.RemoteNotificationDataSource
import com.ibm.ega.notification.remote.model.item.RemoteNotification
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

@Singleton
class RemoteNotificationRepository @Inject constructor(
    private val network: RemoteNotificationDataSource,
    cache: Cache<in String, RemoteNotification>
) :
    Gettable<String, RemoteNotification>,
    Deleteable<RemoteNotification>,
    CacheClearable {

    // On a cache miss the fetched notification is cached under the requested id
    override fun get(id: String): Maybe<RemoteNotification> = rxMaybe {
        // A null from the cache counts as a miss.
        cache.get(id).awaitSingleOrNull() ?: run {
            network.getNotification(id)
                .also { cache.save(it.copy(identifier = id)).await() }
        }
    }

    override fun remove(item: RemoteNotification): Single<RemoteNotification> = rxSingle {
        network.deleteNotification(item.identifier)
        // The emitted value comes from the cache removal, not the network call.
        removeFromCacheOnly(item).await()
    }

    override fun removeFromCacheOnly(item: RemoteNotification): Single<RemoteNotification> = rxSingle {
        cache.remove(item).awaitSingle()
    }

    override fun clearCache(): Completable = cache.clear()

    suspend fun removeAll() {
        network.deleteAllNotifications()
        clearCache().await()
    }

    suspend fun registerDevice(deviceToken: String) {
        network.registerDevice(deviceToken = deviceToken)
    }

    suspend fun unregisterDevice(deviceToken: String) {
        network.unregisterDevice(deviceToken = deviceToken)
    }

    /**
     * The methods read this only after construction.
     */
    private val cache: Cache<String, RemoteNotification> = cache
}
