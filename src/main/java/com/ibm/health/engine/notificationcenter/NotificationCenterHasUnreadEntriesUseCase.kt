package com.ibm.health.engine.notificationcenter

import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.ibm.health.contract.EmbeddedModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * True while the embedded module reports unread notifications; an unread count of -1 (unsupported)
 * counts as none.
 */
class NotificationCenterHasUnreadEntriesUseCase(
    scope: CoroutineScope,
    embeddedModule: EmbeddedModule,
) {
    val hasUnreadEntries: StateFlow<Boolean> = scope.derived {
        get(embeddedModule.notificationCenterConfig.unreadCount) > 0
    }
}
