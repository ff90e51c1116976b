/*
 * Keeps a single remote notification schedule in a local cache in front of a network data source,
 * and wraps the suspending work in RxJava types. Reads try the cache first, then fall back to the
 * network and store what it returns. Saves and updates both go through the network create call and
 * cache the server's result. Deletes drop the cache entry before calling the network delete.
 */
package com.ibm.ega.notification.remote.data.repository

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.Deleteable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.Savable
import com.ibm.ega.notification.remote.data.network.RemoteNotificationScheduleDataSource
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteNotificationScheduleRepository @Inject constructor(
    private val network: RemoteNotificationScheduleDataSource,
    cache: Cache<in String, RemoteNotificationSchedule>
) : Gettable<String, RemoteNotificationSchedule>,
    Deleteable<RemoteNotificationSchedule>,
    Savable<RemoteNotificationSchedule, EgaError>,
    CacheClearable {

    /**
     * The injected cache accepts any supertype of String as its key, so this unchecked cast lets
     * it be read with String keys such as the fixed one below.
     */
    private val cache: Cache<String, RemoteNotificationSchedule> = cache as Cache<String, RemoteNotificationSchedule>

    // There is only one schedule, so the cache is read under a fixed key and the id is not used.
    override fun get(id: String): Maybe<RemoteNotificationSchedule> = rxMaybe {
        cache.get(DUMMY_CACHE_ID)
            .awaitSingleOrNull() ?: return@rxMaybe network.getSchedule()?.also {
            cache.save(it).await()
        }
    }

    override fun save(item: RemoteNotificationSchedule): Single<RemoteNotificationSchedule> = upload(item)

    override fun update(item: RemoteNotificationSchedule): Single<RemoteNotificationSchedule> = upload(item)


    override fun upload(item: RemoteNotificationSchedule): Single<RemoteNotificationSchedule> = rxSingle {
        val updated = network.createSchedule(item)
        // Emits what the cache save yields for the schedule returned by the server, not the item
        // that was passed in.
        cache.save(updated).await()
    }

    override fun delete(item: RemoteNotificationSchedule): Single<RemoteNotificationSchedule> = rxSingle {
        // An empty removal result is ignored, so deleting a schedule that was never cached still
        // reaches the network.
        cache.remove(item).awaitSingleOrNull()
        network.deleteSchedule()
        item
    }

    override fun removeFromCacheOnly(item: RemoteNotificationSchedule): Single<RemoteNotificationSchedule> = rxSingle {
        // Falls back to the passed item when the cache has nothing to remove.
        cache.remove(item).awaitSingleOrNull() ?: item
    }

    override fun clearCache(): Completable = cache.clear()

    companion object {

        const val DUMMY_CACHE_ID = "DUMMY_CACHE_ID"

    }

}
