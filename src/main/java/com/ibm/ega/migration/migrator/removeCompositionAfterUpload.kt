/*
 * Removes a composition through the remove-medication-plan use case and suspends until the use
 * case emits the resulting composition.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import kotlinx.coroutines.rx2.await

private suspend fun removeCompositionAfterUpload(
    removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase,
    composition: Composition
): Composition =
    removeMedicationPlanUseCase.removeComposition(composition).await()
