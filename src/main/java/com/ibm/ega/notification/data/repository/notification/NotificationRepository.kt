/*
 * Exposes notification operations (list, add, delete, batch delete, unread count and mark as read)
 * and hands each one straight to NotificationNetworkDataSource. Results come back as RxJava Single
 * or Completable. List and delete results carry EgaError through Either.
 */
package com.ibm.ega.notification.data.repository.notification

import arrow.core.Either

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Generic repository to access all types of notifications.
 */
@Singleton
class NotificationRepository @Inject constructor(
    cache: Cache<in String, NotificationItem>,
    private val networkDataSource: NotificationNetworkDataSource
) {
    /**
     * Casts the in-projected cache to Cache<String, NotificationItem> without a check, so entries
     * can be read as well as written with String keys.
     */
    private val cache: Cache<String, NotificationItem> =
        cache as Cache<String, NotificationItem>

    fun list(): Single<List<Either<EgaError, NotificationItem>>> {
        return networkDataSource.list()
    }

    fun delete(type: NotificationType): Single<Either<EgaError, Unit>> {
        return networkDataSource.delete(type)
    }

    /**
     * Emits the item that was passed in, not the data source's result, once the add succeeds. An
     * error from the data source still propagates.
     */
    fun add(notificationItem: NotificationItem): Single<NotificationItem> =
        networkDataSource.add(notificationItem).flatMap {
            Single.just(notificationItem)
        }

    fun getUnreadCount(): Single<Int> =
        networkDataSource.getUnreadCount()

    /**
     * Marks the passed notifications as read.
     */
    fun markNotificationsAsRead(notifications: List<NotificationItem>): Completable {
        // Only the identifiers go to the data source, so any other field of the passed items is
        // ignored here.
        return networkDataSource.markAsRead(notifications.map { it.identifier })
    }

    fun batchDelete(notifications: List<NotificationItem>): Single<Either<EgaError, Unit>> {
        return networkDataSource.batchDelete(notifications)
    }

}
