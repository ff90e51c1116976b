package com.ibm.ega.migration.migrator

import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import kotlinx.coroutines.rx2.await

/**
 * Makes the same removeComposition call as removeCompositionAfterUpload and returns the
 * composition it emits.
 */
private suspend fun removeCompositionOnUploadFailure(
    removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase,
    composition: Composition
): Composition =
    removeMedicationPlanUseCase.removeComposition(composition).await()
