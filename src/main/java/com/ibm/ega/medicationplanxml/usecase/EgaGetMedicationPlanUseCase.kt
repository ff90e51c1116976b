/*
 * Declares loading a composition by id together with its medications as one paired result.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.medicationplanxml.models.item.MedicationplanCompositionMedications
import io.reactivex.Single

interface EgaGetMedicationPlanUseCase {
    fun getCompositionAndMedications(compositionId: String): Single<MedicationplanCompositionMedications>
}
