/*
 * Gathers data from the medication plan items and opens the extension edit bottom sheet for the
 * presenter's entry if a view is attached.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem


internal class RefreshShowExtensionEditAction(
    private val medicationPlanItems: List<ActiveMedicationItem>,
    presenter: MedicationDetailPresenter
) : () -> Unit {
    private val presenter: MedicationDetailPresenter = presenter

    override fun invoke() {
        // Every non-null dosage is kept, but the period and the product code take only the first
        // non-null value, or null if there is none.
        val newDosages = medicationPlanItems.mapNotNull { it.dosage }
        val newEffectivePeriod = medicationPlanItems.mapNotNull { it.effectivePeriod }.firstOrNull()
        val productCode = medicationPlanItems.mapNotNull { it.displayHint }.firstOrNull()
        presenter.view?.showExtensionEditBottomSheet(
            presenter.entryId,
            productCode,
            newEffectivePeriod,
            newDosages
        )
    }
}
