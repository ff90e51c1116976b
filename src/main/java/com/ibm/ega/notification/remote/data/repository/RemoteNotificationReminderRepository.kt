/*
 * Reminders are read from a local cache first and fetched from the network only on a miss, while
 * network reads and writes are mirrored into the cache. Suspend code is bridged to RxJava types
 * with rxMaybe and rxSingle, and it awaits the cache's own Rx calls, so each cache write finishes
 * before the caller gets a result. Direct save and update are rejected, so changes go through
 * upload.
 */
package com.ibm.ega.notification.remote.data.repository

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.Deleteable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.Savable
import com.ibm.ega.notification.remote.data.network.RemoteNotificationReminderDataSource
import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder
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
class RemoteNotificationReminderRepository @Inject constructor(
    private val network: RemoteNotificationReminderDataSource,
    cache: Cache<in String, RemoteNotificationReminder>
) :
    Gettable<String, RemoteNotificationReminder>,
    Deleteable<RemoteNotificationReminder>,
    Savable<RemoteNotificationReminder, EgaError>,
    CacheClearable {

    /**
     * The constructor accepts a contravariant cache, and this unchecked cast lets the repository
     * read values back out of it as well.
     */
    private val cache: Cache<String, RemoteNotificationReminder> = cache as Cache<String, RemoteNotificationReminder>

    override fun get(id: String): Maybe<RemoteNotificationReminder> = rxMaybe {
        // On a miss, the fetched reminder is stored with its identifier set to the requested id,
        // so the next get for that id hits the cache.
        cache[id].awaitSingleOrNull()
            ?: network.getReminder(id).also { resultForId ->
                cache.save(resultForId.copy(identifier = id)).await()
            }
    }

    override fun save(item: RemoteNotificationReminder): Single<RemoteNotificationReminder> {
        throw UnsupportedOperationException()
    }

    override fun update(item: RemoteNotificationReminder): Single<RemoteNotificationReminder> {
        throw UnsupportedOperationException()
    }

    /**
     * The emitted value is what cache.save returns for the server's response, not the item passed
     * in.
     */
    override fun upload(item: RemoteNotificationReminder): Single<RemoteNotificationReminder> = rxSingle {
        network.updateReminder(item).let { result ->
            cache.save(result).await()
        }
    }

    override fun removeFromCacheOnly(item: RemoteNotificationReminder): Single<RemoteNotificationReminder> = rxSingle {
        // If the cache reports nothing removed, the original item is emitted instead, so the
        // Single still succeeds for an entry that was never cached.
        cache.remove(item).awaitSingleOrNull() ?: item
    }

    override fun clearCache(): Completable = cache.clear()

    suspend fun deleteByType(type: ReminderType) {
        // Remote deletion runs first, so if it throws, the cache keeps its entries.
        network.deleteRemindersByType(type)
        // Only cached reminders of the matching type are removed, one at a time.
        cache.list().awaitSingle().filter { it.reminderType == type }.forEach {
            cache.remove(it).awaitSingle()
        }
    }

    suspend fun getByType(type: ReminderType): List<RemoteNotificationReminder> =
        network.getRemindersByType(type).also { reminders ->
            cache.save(reminders).await()
        }

    suspend fun createReminders(reminders: List<RemoteNotificationReminder>): List<RemoteNotificationReminder> =
        network.createReminders(reminders).also { savedReminders ->
            cache.save(savedReminders).await()
        }
}
