package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.health.common.logging.Lumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Holds the backend's count of unread notifications. It is loaded when this use case is built and
 * again on every [triggerUpdate]; a failed load keeps the last count.
 */
class EgaNotificationUnreadCountUseCase(
    private val scope: CoroutineScope,
    private val notificationCenterInteractor: EgaNotificationCenterInteractor
) {

    private val mutableUnreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = mutableUnreadCount

    init {
        triggerUpdate()
    }

    fun triggerUpdate() {
        scope.launch(dispatchers.io) {
            try {
                mutableUnreadCount.value = notificationCenterInteractor.getUnreadCount().await()
            } catch (throwable: Throwable) {
                if (throwable.isFatal()) {
                    throw throwable
                }
                Lumber.e(throwable)
            }
        }
    }
}
