/*
 * Hands errors from the edit action to the presenter's shared error handler.
 */
package com.ibm.health.ega.ui.medication.detail

internal class EditActionErrorHandler(private val presenter: MedicationDetailPresenter) : (Throwable) -> Unit
{
    override fun invoke(p1: Throwable)
    {
        presenter.doOnError(p1)
    }

}
