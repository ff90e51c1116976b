/*
 * Loads the interactor's notification list and turns it into notification center entries for a
 * given module, running the work on the IO dispatcher.
 */
package com.ibm.health.ega.ui.notification.notificationcenter.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationEntryMapper
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

internal class EgaNotificationListEntriesUseCase(
    private val notificationCenterInteractor: EgaNotificationCenterInteractor,
    private val notificationEntryMapper: EgaNotificationEntryMapper
) {

    /**
     * Maps backend notifications to [NotificationCenterEntry] items
     */
    suspend fun execute(module: EmbeddedModule): List<NotificationCenterEntry> = withContext(dispatchers.io) {
        // Each emitted value passes through sequence() before being awaited. filterNotifications
        // then sorts the list, folds Submitted exports that arrive within 60 seconds into one item
        // with merged data pools, and drops empty Completed exports and repeats.
        val rawList = notificationCenterInteractor.list().map { it.sequence() }.await()
        rawList
            .filterNotifications()
            .map { notificationEntryMapper.toEntry(it.item, module, it.mergedDataPools) }
    }
}
