/*
 * Declares a lookup that maps a medication daytime to a clock time, or null.
 */
package com.ibm.ega.notification.model.item

import com.ibm.ega.android.communication.models.items.MedicationDaytime

import java.time.LocalTime

interface EgaMedicationTimings {
    fun getTime(medicationDaytime: MedicationDaytime): LocalTime?
}
