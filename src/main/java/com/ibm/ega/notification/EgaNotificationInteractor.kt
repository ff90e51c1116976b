/*
 * Declares notification registration and per-type list updates as Completables, plus a batch
 * delete that returns nothing and so gives callers no completion signal.
 */
package com.ibm.ega.notification

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import io.reactivex.Completable

interface EgaNotificationInteractor {

    fun register(notificationItem: NotificationItem): Completable

    fun update(
        newNotifications: List<NotificationItem>,
        type: NotificationType
    ): Completable

    fun batchDelete(notifications: List<NotificationItem>)
}
