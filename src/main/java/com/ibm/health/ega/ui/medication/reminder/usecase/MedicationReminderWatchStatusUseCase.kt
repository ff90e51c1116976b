/*
 * Streams the reminder flag. It first stores an inactive default if no Reminder can be loaded,
 * then switches to the store's watch stream.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase

import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.medication.reminder.usecase.model.Reminder

import io.reactivex.Completable
import io.reactivex.Observable

class MedicationReminderWatchStatusUseCase(private val sharedPrefs: MasterStore) {

    fun execute(): Observable<Reminder> {
        return sharedPrefs
            .getEntityStore<Reminder>()
            .let { entityStore ->
                Completable.fromSingle(entityStore.loadOrInitializeDefault(Reminder(false)))
                    .andThen(entityStore.watch())
            }
    }
}
