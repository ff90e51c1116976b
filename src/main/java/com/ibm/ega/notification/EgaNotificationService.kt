package com.ibm.ega.notification

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Rx-based scheduling; every operation except the Boolean query reports only completion or failure
 * through a Completable.
 */
interface EgaNotificationService {

    /**
     * Registers the given notification item for re-appearance. Re-appearance time is defined by the current item.
     */
    fun registerNotification(notificationItem: NotificationItem): Completable

    /**
     * Completes when the app is enrolled in re-appearance of notifications.
     */
    fun rescheduleNotifications(): Completable

    /**
     * Completes when ALL notifications got rescheduled.
     * @param type recurring notification type
     */
    fun refreshNotificationList(
        notificationList: List<NotificationItem>,
        type: NotificationType
    ): Completable

    /**
     * Asynchronously reschedule only the relevant notification types.
     */
    fun rescheduleRecurringNotifications(type: NotificationType): Completable

    /** Return true if there are any future notifications registered, false otherwise */
    fun getHasRegisteredNotifications(type: NotificationType): Single<Boolean>
}
