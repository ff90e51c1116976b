/*
 * Callback that calls the presenter's removeFromActiveMedication each time it is invoked.
 */
package com.ibm.health.ega.ui.medication.detail


internal class RefreshRemoveFromActiveMedicationAction(private val presenter: MedicationDetailPresenter) :
    () -> Unit
{
    override fun invoke() {
        presenter.removeFromActiveMedication()
    }
}
