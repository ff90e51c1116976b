package com.ibm.ega.notification.interactor

import arrow.core.Either
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.notification.EgaNotificationForMigrationInteractor
import com.ibm.ega.notification.EgaNotificationInteractor
import com.ibm.ega.notification.EgaNotificationService
import com.ibm.ega.notification.data.repository.notification.NotificationRepository
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * Main interactor to handle notifications.
 */
class NotificationInteractor(
    val notificationService: EgaNotificationService,
    val notificationRepository: NotificationRepository
) : EgaNotificationInteractor, EgaNotificationForMigrationInteractor {

    /**
     * Registers the notification item via the notification service.
     *
     * @param notificationItem the notification item to be registered.
     */
    override fun register(notificationItem: NotificationItem): Completable {
        return notificationService.registerNotification(notificationItem)
    }

    /**
     * Bulk delete notifications from the repository.
     *
     * @param notifications The list of notifications to be deleted.
     */
    override fun batchDelete(notifications: List<NotificationItem>) {
        notificationRepository.batchDelete(notifications).blockingGet()
    }

    /**
     * Method to automatically update notification list for one category
     *
     * @param newNotifications Notifications list to be persisted.
     * @param type Notification type of the new notifications.
     * @return completable.
     */
    override fun update(
        newNotifications: List<NotificationItem>,
        type: NotificationType
    ): Completable {
        // Only stored items of the given type are compared below, so other types are never
        // touched.
        return notificationRepository.list().map { list -> list.sequence() }
            .flatMap {
                Observable.fromIterable(it)
                    .filter { storedNotification ->
                        storedNotification.type == type
                    }.toList()
            }
            .flatMap { existingNotifications ->
                // Stored items without a matching new item are deleted, new items without a stored match are added
                val notificationsToAdd: MutableList<NotificationItem> = mutableListOf()
                // Starts as every stored item; each matched one is removed, leaving the stale
                // items to delete.
                var notificationsToDelete = existingNotifications.toMutableList()
                newNotifications.forEach { item ->
                    existingNotifications.find { it.equalsEnough(item) }?.let {
                        // The lookup uses the stored list, so two new items matching one stored
                        // item both count as matched and neither is added.
                        notificationsToDelete.remove(it)
                    } ?: notificationsToAdd.add(item)
                }
                if (notificationsToDelete.isNullOrEmpty()) {
                    Single.just(Either.Right(Unit))
                } else {
                    // When nothing matched (e.g. 3 stored, 3 left), the whole type is deleted in
                    // one call.
                    if (notificationsToDelete.size == existingNotifications.size) {
                        notificationRepository.delete(type)
                    } else {
                        notificationRepository.batchDelete(notificationsToDelete)
                    }
                }.flatMap {
                    // Additions run only after any deletion has finished.
                    Observable.fromIterable(notificationsToAdd)
                        .flatMapSingle { notificationRepository.add(it) }.toList()
                }
            }.flatMapCompletable {
                // Runs after storage changes, with the full new list rather than just the
                // additions.
                notificationService.refreshNotificationList(newNotifications, type)
            }
    }

    /**
     * Update notifications without deleting existing ones.
     *
     * @param existingNotifications the notifications in storage.
     * @param type type of notifications to refresh.
     * @param dispatcher to propagate the execution to.
     */
    override suspend fun updateForMigration(
        existingNotifications: List<NotificationItem>,
        type: NotificationType,
        dispatcher: CoroutineDispatcher
    ) {
        withContext(dispatcher) {
            // Adds run concurrently on the dispatcher; awaitAll fails on the first error, and then
            // the refresh never runs.
            existingNotifications.map { async { notificationRepository.add(it).await() } }
                .awaitAll()
            notificationService.refreshNotificationList(existingNotifications, type).await()
        }
    }
}
