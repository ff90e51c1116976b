/*
 * Opens the add-to-active-medication screen for the presenter's entry, and does nothing when no
 * view is attached.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem


internal class RefreshAddToActiveMedicationAction(
    private val medicationPlanItems: List<ActiveMedicationItem>,
    presenter: MedicationDetailPresenter
) : () -> Unit {
    private val presenter: MedicationDetailPresenter = presenter

    override fun invoke() {
        // Null when the list is empty or no item has a display hint.
        val productCode = medicationPlanItems.mapNotNull { it.displayHint }.firstOrNull()
        presenter.view?.startAddToActiveMedication(presenter.entryId, "", productCode)
    }
}
