/*
 * Streams the stored MedicationTimings, optionally seeding an empty default first, and can delete
 * the stored entry.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase

import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings

import io.reactivex.Completable
import io.reactivex.Observable

class MedicationReminderWatchTimingUseCase(private val sharedPrefs: MasterStore) {

    /**
     * This is fetched once at construction, so execute and clear share one store.
     */
    private val entityStore: EntityStore<MedicationTimings> = sharedPrefs.getEntityStore<MedicationTimings>()

    fun execute(loadOnStart: Boolean): Observable<MedicationTimings> {
        return if (loadOnStart) {
            Completable.fromSingle(entityStore.loadOrInitializeDefault(MedicationTimings()))
                .andThen(entityStore.watch())
        } else {
            // No default is written here, so watch alone decides what is emitted when nothing is
            // stored.
            entityStore.watch()
        }
    }

    fun clear() {
        // The Disposable is not kept, and clear returns without waiting for the removal.
        entityStore.remove().subscribe()
    }
}
