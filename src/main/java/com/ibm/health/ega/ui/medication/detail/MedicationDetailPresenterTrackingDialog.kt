/*
 * Runs as a suspend extension on the presenter and awaits Rx use cases one after another: watch
 * status, then watch timings, then the daytimes still to confirm. The loaded timings are stored in
 * the presenter's timings field as a side effect before they are used.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.common.util.takeIfTrue
import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull

/**
 * Shows the composition tracking dialog if the reminder watch is active and
 * there are daytimes left to confirm for the given medication bundle.
 */
internal suspend fun MedicationDetailPresenter.triggerMedicationTrackingDialogIfNeeded(activeMedicationBundle: ActiveMedicationBundle) {

    // Only a non-null result here lets the rest of the function run.
    val isWatchActive = medicationReminderWatchStatusUseCase.execute().awaitFirst().active.takeIfTrue()

    if (isWatchActive != null) {

        // awaitFirstOrNull leaves timings null if the source completes empty, and that null is
        // still passed on below.
        timings = medicationReminderWatchTimingUseCase.execute(loadOnStart = true).awaitFirstOrNull()

        val activeCompositionsToTrack =
            compositionTrackingUseCase.getDaytimesToConfirm(timings, activeMedicationBundle).await()
        // Flattens each composition's daytimesToConfirm only to test whether any remain; the
        // dialog still gets the grouped list.
        val allDaytimes = mutableListOf<MedicationDaytime>().apply {
            activeCompositionsToTrack.forEach { addAll(it.daytimesToConfirm) }
        }

        // For example, two compositions with no daytimes each give an empty list, so no dialog is
        // shown.
        if (allDaytimes.isNotEmpty()) {
            view?.showCompositionTrackingDialog(activeCompositionsToTrack)
        }
    }
}
