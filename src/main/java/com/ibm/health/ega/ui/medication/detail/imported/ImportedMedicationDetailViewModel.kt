/*
 * Loads one imported medication entry by its id and exposes two observable values: a detail
 * presentation and an optional link for attaching the entry to a medical case. Construction starts
 * both loads in the state's scope as separate coroutines. The presentation load first checks
 * whether the medical case feature is activated and passes that flag to the detail use case. The
 * link is built only when the medication is found and carries meta data.
 */
package com.ibm.health.ega.ui.medication.detail.imported

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ega.ui.medication.detail.imported.presentation.ImportedMedicationDetailPresentation
import com.ibm.health.ega.ui.medication.detail.imported.usecase.GetImportedMedicationDetailUseCase
import com.ibm.health.ega.ui.medication.detail.imported.usecase.GetImportedMedicationUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

/**
 * Both use cases default to instances taken from egaDeps, so callers such as tests can pass their
 * own.
 */
internal class ImportedMedicationDetailViewModel(
    scope: CoroutineScope,
    private val entryId: String,
    private val getMedicationUseCase: GetImportedMedicationUseCase = egaDeps.medication.importedMedicationUseCase(),
    private val getMedicationDetailUseCase: GetImportedMedicationDetailUseCase = egaDeps.medication.importedMedicationDetailUseCase()
) : BaseReactiveState<BaseEvents>(scope) {

    /**
     * Null until the first detail load finishes.
     */
    val presentation = MutableValueFlow<ImportedMedicationDetailPresentation?>(null)

    /**
     * Stays null when the medication is not found or has no meta.
     */
    val medicalCaseEntryLink: MutableValueFlow<MedicalCaseEntryLink?> = MutableValueFlow(null)

    init {
        loadMedicationDetails()
        // The two loads run concurrently, so their results can arrive in either order.
        launch { loadMedicalCaseEntryLink() }
    }

    fun loadMedicationDetails() {
        launch {
            // The feature check runs on every call, not once at construction.
            val medicalCaseEnabled = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)
            presentation.value = getMedicationDetailUseCase.execute(
                medicationId = entryId,
                isMedicalCaseFeatureEnabled = medicalCaseEnabled
            )
        }
    }

    private suspend fun loadMedicalCaseEntryLink() {
        // The Rx lookup is awaited on the IO dispatcher, and awaitSingleOrNull gives null when the
        // source completes with no value.
        val medication = withContext(dispatchers.io) {
            getMedicationUseCase.get(entryId).awaitSingleOrNull()
        }
        if (medication != null) {
            val meta = medication.meta
            if (meta != null) {
                // A missing trade name becomes an empty title, and the subtitle stays null when
                // there is no prescriber name text.
                medicalCaseEntryLink.value = MedicalCaseEntryLink(
                    objectId = medication.identifier,
                    objectType = ObjectType.MEDICATION_DISPENSE,
                    meta = meta,
                    title = medication.tradeName ?: "",
                    subtitle = medication.prescriber?.name?.text
                )
            }
        }
    }
}
