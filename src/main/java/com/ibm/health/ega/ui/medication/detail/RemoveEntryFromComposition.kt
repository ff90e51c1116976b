/*
 * Removes the presenter's current entry from the active medication composition.
 */
package com.ibm.health.ega.ui.medication.detail

suspend fun MedicationDetailPresenter.removeEntryFromComposition() {
    activeMedicationUseCase.removeFromComposition(this@removeEntryFromComposition.entryId)
}
