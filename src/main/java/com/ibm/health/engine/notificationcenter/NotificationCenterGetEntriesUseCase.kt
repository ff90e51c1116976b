package com.ibm.health.engine.notificationcenter

import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.notificationcenter.NotificationCenterResult

/**
 * Loads the notification center entries of the embedded module.
 */
class NotificationCenterGetEntriesUseCase(private val embeddedModule: EmbeddedModule) {
    suspend fun execute(): NotificationCenterResult =
        embeddedModule.notificationCenterConfig.notificationCenterEntries()
}
