package com.ibm.health.engine.notificationcenter

import com.ibm.health.contract.components.NotificationCenterEntry

/**
 * Hands entries marked as read to the module that owns them, one call per module.
 */
class NotificationCenterMarkAsReadUseCase {
    suspend fun execute(entries: List<NotificationCenterEntry>) {
        entries.groupBy { it.module }.forEach { (module, moduleEntries) ->
            module.notificationCenterConfig.onMarkAsReadAction(moduleEntries)
        }
    }
}
