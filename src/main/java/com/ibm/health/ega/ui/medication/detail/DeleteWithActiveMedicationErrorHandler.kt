/*
 * Error callback for the delete-with-active-medication flow that passes any throwable straight to
 * the presenter's doOnError.
 */
package com.ibm.health.ega.ui.medication.detail

import kotlin.jvm.internal.Lambda

internal class DeleteWithActiveMedicationErrorHandler(private val presenter: MedicationDetailPresenter) :
    Lambda<Unit>(1),
    (Throwable) -> Unit
{
    override fun invoke(p1: Throwable)
    {
        presenter.doOnError(p1)
    }

}
