/*
 * Stores the reminder on/off flag by saving a new Reminder built from the given boolean.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase

import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.medication.reminder.usecase.model.Reminder

import io.reactivex.Single

class MedicationReminderSetStatusUseCase(private val sharedPrefs: MasterStore) {

    /**
     * Nothing is read first, and the Single emits whatever the store's save emits.
     */
    fun execute(active: Boolean): Single<Reminder> {
        return sharedPrefs
            .getEntityStore<Reminder>()
            .save(Reminder(active))
    }
}
