/*
 * Declares a suspending update of existing notifications of one type for migration, with the
 * coroutine dispatcher supplied by the caller.
 */
package com.ibm.ega.notification

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import kotlinx.coroutines.CoroutineDispatcher

interface EgaNotificationForMigrationInteractor {

    suspend fun updateForMigration(
        existingNotifications: List<NotificationItem>,
        type: NotificationType,
        dispatcher: CoroutineDispatcher
    )
}
