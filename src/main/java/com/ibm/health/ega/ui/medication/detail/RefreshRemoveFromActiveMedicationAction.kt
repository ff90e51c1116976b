package com.ibm.health.ega.ui.medication.detail

import kotlin.jvm.functions.Function0

/**
 * Wraps the presenter's removeFromActiveMedication as a no-argument callback.
 */
internal class RefreshRemoveFromActiveMedicationAction(private val presenter: MedicationDetailPresenter) :
    Function0<Unit>
{
    override fun invoke() {
        presenter.removeFromActiveMedication()
    }
}
