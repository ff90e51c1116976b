/*
 * Runs the notification setup as one suspend call: it refreshes local notifications, creates the
 * notification channels, configures notifications and then calls the config's
 * notificationCenterEntries, in that fixed order, with none of their results used.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.notification.NotificationActions
import com.ibm.health.ega.ui.notification.NotificationChannelManager

/**
 * Loads all notifications currently known by the backend and does the inital notification backend configuration
 */
class EgaNotificationInitUseCase(
    private val notificationChannelManager: NotificationChannelManager,
    private val notificationActions: NotificationActions,
    private val notificationCenterConfig: EmbeddedModule.NotificationCenterConfig
) {

    suspend fun execute() {
        notificationActions.refreshLocalNotifications()
        notificationChannelManager.createNotificationChannels()
        notificationActions.configureNotifications()
        notificationCenterConfig.notificationCenterEntries()
    }
}
