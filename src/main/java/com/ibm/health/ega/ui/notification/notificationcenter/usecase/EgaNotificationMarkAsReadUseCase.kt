/*
 * Sends unread notification center entries to the backend as read, on the IO dispatcher, and then
 * has the unread-count use case refresh.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.health.contract.components.NotificationCenterEntry
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime

class EgaNotificationMarkAsReadUseCase(
    private val notificationCenterInteractor: EgaNotificationCenterInteractor,
    private val egaNotificationUnreadCountUseCase: EgaNotificationUnreadCountUseCase
) {

    suspend fun markAsRead(list: List<NotificationCenterEntry>) = withContext(dispatchers.io) {

        // Read entries are skipped and repeated identifiers are sent once, so two unread A entries
        // and a read B entry give a single item for A.
        val notificationItems = list
            .filter { !it.isRead }
            .distinctBy { it.identifier }
            .map {
                NotificationItem(
                    identifier = it.identifier,
                    reference = it.identifier,
                    date = ZonedDateTime.now()
                )
            }

        notificationCenterInteractor.markAsRead(notificationItems).await()

        // This runs only after markAsRead completes; if that call throws, no update is triggered.
        egaNotificationUnreadCountUseCase.triggerUpdate()

        Unit
    }
}
