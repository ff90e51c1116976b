/*
 * Removes the presenter's entry from the composition and then deletes the medication item. If the
 * deletion fails, the error is reported to the presenter before the await throws it.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.ega.android.medication.models.medication.item.MedicationItem

import kotlinx.coroutines.rx2.await

internal suspend fun MedicationDetailPresenter.awaitDeleteWithActiveMedication(): MedicationItem {
    activeMedicationUseCase.removeFromComposition(entryId)
    return deleteMedicationItem().doOnError(DeleteWithActiveMedicationErrorHandler(this))
        .await()
}
