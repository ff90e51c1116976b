/*
 * Holds one clock time for each medication daytime, can be stored and serialized, and is read
 * through getTime. Slots start at the companion defaults. setTime changes the instance in place
 * and returns that same object, so calls can be chained. Because the fields are mutable vars in a
 * data class, equals and hashCode results change after setTime.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase.model

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.MedicationDaytime.EVENING
import com.ibm.ega.android.communication.models.items.MedicationDaytime.MISC
import com.ibm.ega.android.communication.models.items.MedicationDaytime.MORNING
import com.ibm.ega.android.communication.models.items.MedicationDaytime.NIGHT
import com.ibm.ega.android.communication.models.items.MedicationDaytime.NOON
import com.ibm.ega.notification.model.item.EgaMedicationTimings
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import java.io.Serializable
import java.time.LocalTime

data class MedicationTimings(
    private var morning: LocalTime = defaultTimeMorning,
    private var noon: LocalTime = defaultTimeNoon,
    private var evening: LocalTime = defaultTimeEvening,
    private var night: LocalTime = defaultTimeNight,
    private var misc: LocalTime = defaultTimeMisc
) : StoreEntity, EgaMedicationTimings, Serializable {

    /**
     * This is an expression-bodied when, so it must cover every MedicationDaytime constant, and a
     * new constant would not compile until it is mapped here.
     */
    override fun getTime(medicationDaytime: MedicationDaytime): LocalTime =
        when (medicationDaytime) {
            MORNING -> morning
            NOON -> noon
            EVENING -> evening
            NIGHT -> night
            MISC -> misc
        }

    /**
     * Changes this object rather than a copy, so every holder of the reference sees it; for
     * example, MedicationTimings().setTime(NOON, LocalTime.of(13, 0)).getTime(NOON) gives 13:00
     * while the other slots keep their defaults.
     */
    fun setTime(medicationDaytime: MedicationDaytime, localTime: LocalTime): MedicationTimings {
        when (medicationDaytime) {
            MORNING -> {
                morning = localTime
            }
            NOON -> {
                noon = localTime
            }
            EVENING -> {
                evening = localTime
            }
            NIGHT -> {
                night = localTime
            }
            MISC -> {
                misc = localTime
            }
        }

        return this
    }

    companion object {
        private val defaultTimeMorning: LocalTime = LocalTime.of(7, 0)
        private val defaultTimeNoon: LocalTime = LocalTime.of(12, 0)
        private val defaultTimeEvening: LocalTime = LocalTime.of(18, 0)
        private val defaultTimeNight: LocalTime = LocalTime.of(21, 0)
        /**
         * MISC shares the 07:00 morning default.
         */
        private val defaultTimeMisc: LocalTime = LocalTime.of(7, 0)
    }
}
