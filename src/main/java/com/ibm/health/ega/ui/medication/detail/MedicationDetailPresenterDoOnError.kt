/*
 * Wraps presenter.doOnError as a (Throwable) -> Unit value for error callbacks.
 */
package com.ibm.health.ega.ui.medication.detail

internal class MedicationDetailPresenterDoOnError(private val presenter: MedicationDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = presenter.doOnError(throwable)

}
