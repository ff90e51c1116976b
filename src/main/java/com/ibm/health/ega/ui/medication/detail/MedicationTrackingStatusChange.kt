/*
 * Suspends until the composition tracking use case has applied a tracking on/off change for the
 * presenter's timings and the given daytimes.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.ega.android.communication.models.items.MedicationDaytime

import kotlinx.coroutines.rx2.await

suspend fun MedicationDetailPresenter.awaitMedicationTrackingStatusChange(
    medicationDaytimes: Map<String, MedicationDaytime>,
    trackingEnabled: Boolean
) {
    compositionTrackingUseCase.onMedicationTrackingStatusChange(
        timings,
        medicationDaytimes,
        trackingEnabled
    ).await()
}
