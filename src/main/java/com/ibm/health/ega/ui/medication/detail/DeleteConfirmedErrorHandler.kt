/*
 * Passes a failed confirmed deletion's throwable on to the presenter's error handling.
 */
package com.ibm.health.ega.ui.medication.detail

internal class DeleteConfirmedErrorHandler(private val presenter: MedicationDetailPresenter) : (Throwable) -> Unit
{
    override fun invoke(p1: Throwable)
    {
        presenter.doOnError(p1)
    }

}
