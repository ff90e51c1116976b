/*
 * Contract for scheduling, querying and cancelling medication reminder notifications.
 */
package com.ibm.ega.notification.usecase

import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.notification.model.item.EgaMedicationTimings
import io.reactivex.Completable
import io.reactivex.Single

interface EgaMedicationReminderNotificationUseCase {
    /**
     * Overload taking only the timings; snoozing and individual reminders default to off.
     */
    fun updateMedicationReminderNotifications(
        medicationTimings: EgaMedicationTimings,
        isSnoozable: Boolean = false,
        isIndividualRemindersEnabled: Boolean = false
    ): Completable

    /**
     * Overload that also takes the medication plan and a self-added composition, both nullable,
     * and gives the two flags no defaults.
     */
    fun updateMedicationReminderNotifications(
        medicationPlan: Composition?,
        selfAddedComposition: Composition?,
        medicationTimings: EgaMedicationTimings,
        isSnoozable: Boolean,
        isIndividualRemindersEnabled: Boolean
    ): Completable

    fun getHasRegisteredNotifications(): Single<Boolean>

    fun cancelMedicationReminderNotifications(): Completable
}
