/*
 * Declares suspend operations that update, read and cancel the remote notification schedule. An
 * update is driven by medication timings, and individual reminders are off unless the caller
 * enables them.
 */
package com.ibm.ega.notification.remote.usecase

import com.ibm.ega.notification.model.item.EgaMedicationTimings
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule

interface EgaRemoteNotificationScheduleUseCase {
    suspend fun updateRemoteNotificationSchedule(
        medicationTimings: EgaMedicationTimings,
        isIndividualRemindersEnabled: Boolean = false
    )

    suspend fun getRemoteNotificationSchedule(): RemoteNotificationSchedule?
    suspend fun cancelRemoteNotificationSchedule()
}
