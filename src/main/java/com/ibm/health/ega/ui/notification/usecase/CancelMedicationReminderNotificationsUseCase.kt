/*
 * Cancels medication reminders by clearing the remote notification schedule first, then the local
 * reminder notifications, and waits for the Rx completion before returning.
 */
package com.ibm.health.ega.ui.notification.usecase

import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import kotlinx.coroutines.rx2.await

class CancelMedicationReminderNotificationsUseCase(
    private val remoteNotificationUseCase: EgaRemoteNotificationScheduleUseCase,
    private val notificationUseCase: EgaMedicationReminderNotificationUseCase,
) {
    suspend fun cancel() {
        // An exception here propagates and skips the local cancellation below.
        remoteNotificationUseCase.cancelRemoteNotificationSchedule()
        notificationUseCase.cancelMedicationReminderNotifications().await()
    }
}
