/*
 * Fetches the active medication bundle for the detail presenter through its use case.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle

internal suspend fun MedicationDetailPresenter.loadActiveMedicationBundle(): ActiveMedicationBundle =
    activeMedicationUseCase.getActiveMedication()
