/*
 * Writes the reminder times kept in the MedicationTimings store. It can patch one daytime's time
 * into the stored value, save a whole timings object, or remove the stored entry.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings

import io.reactivex.Completable
import io.reactivex.Single

import java.time.LocalTime

class MedicationReminderSetTimingUseCase(private val sharedPrefs: MasterStore) {
    fun set(medicationDaytime: MedicationDaytime, localTime: LocalTime): Single<MedicationTimings> {
        val intent = sharedPrefs.getEntityStore<MedicationTimings>()

        return intent.update {
            // setTime runs on a copy of the current timings, and its result is what update
            // receives.
            it.copy().setTime(medicationDaytime, localTime)
        }
    }

    fun set(medicationTimings: MedicationTimings): Single<MedicationTimings> {
        val intent: EntityStore<MedicationTimings> = sharedPrefs.getEntityStore()

        // The given object is saved without merging it with what is stored.
        return intent.save(medicationTimings)
    }

    fun reset(): Completable {
        val repository = sharedPrefs.getEntityStore<MedicationTimings>()

        // After removal, the watch use case's loadOnStart path writes an empty default again.
        return repository.remove()
    }
}
