/*
 * Forwards each inbox operation (marking as read, listing and counting unread) straight to the
 * injected repository, and holds no state of its own.
 */
package com.ibm.ega.notification.interactor

import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.ega.notification.data.repository.notification.NotificationRepository
import com.ibm.ega.notification.model.item.NotificationItem

/**
 * Interactor which provides methods to interact with an EGA notification inbox.
 */
class NotificationCenterInteractor(
    private val notificationRepository: NotificationRepository
) : EgaNotificationCenterInteractor {

    /**
     * The whole list goes to the repository in one call, and that call's result is returned
     * unchanged.
     */
    override fun markAsRead(notifications: List<NotificationItem>) =
        notificationRepository.markNotificationsAsRead(notifications)

    override fun list() = notificationRepository.list()

    override fun getUnreadCount() = notificationRepository.getUnreadCount()
}
