/*
 * Works out the reminder flag from the notification setup and persists it, on the IO dispatcher.
 * If a remote schedule exists, its daytime timestamps are saved as MedicationTimings, and the flag
 * is whether it has scheduling schemas. The flag is then saved as a Reminder, which is returned.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ega.ui.medication.reminder.usecase.model.Reminder

import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class UpdateMedicationReminderStatusUseCase
constructor(
    private val remoteNotificationUseCase: EgaRemoteNotificationScheduleUseCase,
    private val localNotificationUseCase: EgaMedicationReminderNotificationUseCase,
    private val setReminderUseCase: MedicationReminderSetTimingUseCase,
    private val setReminderStatusUseCase: MedicationReminderSetStatusUseCase
) {

    suspend fun execute(): Reminder = withContext(dispatchers.io) {
        remoteNotificationUseCase.getRemoteNotificationSchedule().let {

            // Without a remote schedule, the status follows the locally registered notifications
            val result = if (it == null) {
                localNotificationUseCase.getHasRegisteredNotifications().await()
            } else {
                setReminderUseCase.set(
                    MedicationTimings().apply {
                        setTime(MedicationDaytime.MORNING, it.timestampMorning)
                        setTime(MedicationDaytime.NOON, it.timestampNoon)
                        setTime(MedicationDaytime.EVENING, it.timestampEvening)
                        setTime(MedicationDaytime.NIGHT, it.timestampNight)
                        it.timestampCustom?.let { ts -> setTime(MedicationDaytime.MISC, ts) }
                    }
                ).await()

                // For example, a schedule with times but an empty schemas list saves the times yet
                // yields false.
                !it.schedulingSchemas.isEmpty()
            }

            // Both branches reach this line, so each run overwrites the stored status and returns
            // the Reminder that save emits.
            setReminderStatusUseCase.execute(result).await()
        }
    }
}
