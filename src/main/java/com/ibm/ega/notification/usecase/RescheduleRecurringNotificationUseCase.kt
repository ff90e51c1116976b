/*
 * Asks a notification service to reschedule recurring notifications, passing only the given item's
 * type.
 */
package com.ibm.ega.notification.usecase

import android.content.Context

import com.ibm.ega.notification.EgaNotificationService
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.service.NotificationService

import io.reactivex.Completable

class RescheduleRecurringNotificationUseCase {

    /**
     * By default it uses a NotificationService built from the context, and callers may pass
     * another EgaNotificationService instead.
     */
    fun rescheduleNotification(
        context: Context,
        notificationItem: NotificationItem,
        notificationService: EgaNotificationService = NotificationService(context)
    ): Completable {
        return notificationService.rescheduleRecurringNotifications(notificationItem.type)
    }

}
