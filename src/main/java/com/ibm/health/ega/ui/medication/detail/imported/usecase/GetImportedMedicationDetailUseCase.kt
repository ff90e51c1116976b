/*
 * Builds the detail-screen model for an imported medication from the medication item, its claim
 * and, when enabled, its medical cases. It then passes all three to the presentation mapper.
 * Everything runs on the io dispatcher inside one coroutine scope, so a failure in any fetch
 * cancels the others and reaches the caller.
 */
package com.ibm.health.ega.ui.medication.detail.imported.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.claim.EgaMedicationClaimInteractor
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.medication.detail.imported.presentation.ImportedMedicationDetailPresentation
import com.ibm.health.ega.ui.medication.detail.imported.presentation.ImportedMedicationDetailPresentationMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class GetImportedMedicationDetailUseCase(
    private val medicationInteractor: Interactor<String, MedicationItem, EgaError>,
    private val medicationClaimInteractor: EgaMedicationClaimInteractor,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val medicationMapper: ImportedMedicationDetailPresentationMapper
) {

    /**
     * Callers that leave out the flag get an empty medical case list, and no medical case query is
     * made.
     */
    suspend fun execute(
        medicationId: String,
        isMedicalCaseFeatureEnabled: Boolean = false
    ): ImportedMedicationDetailPresentation = withContext(dispatchers.io) {
        // coroutineScope ties the three async children to this call, so execute returns only after
        // all of them finish or one throws.
        coroutineScope {
            // The medication, its claim and its medical cases are loaded concurrently.
            val medication =
                async { medicationInteractor.connect(medicationId).awaitFirst() }
            // If the claim source completes without a value, awaitSingleOrNull yields null and the
            // mapper receives a null claim.
            val medicationClaim =
                async { medicationClaimInteractor.getByMedicationId(medicationId).awaitSingleOrNull() }
            val medicalCases =
                async {
                    if (!isMedicalCaseFeatureEnabled) {
                        emptyList<MedicalCase>()
                    } else {
                        medicalCaseInteractor.listForId(
                            medicationId,
                            ObjectType.MEDICATION_DISPENSE
                        ).await()
                    }
                }

            // Each deferred is awaited here rather than at launch, so the fetches overlap.
            // awaitFirst on the medication throws if its stream completes without emitting.
            medicationMapper.toPresentation(
                medication.await(),
                medicationClaim.await(),
                medicalCases.await()
            )
        }
    }
}
