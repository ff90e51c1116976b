package com.ibm.health.ega.ui.encounter.ambulant.usecase

import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.encounter.ambulant.presentation.EncounterAmbulantDetailPresentation
import com.ibm.health.ega.ui.encounter.ambulant.presentation.EncounterAmbulantDetailPresentationMapper
import io.reactivex.Single

class GetEncounterAmbulantDetailUseCase(
    private val egaEncounterInteractor: EgaEncounterInteractor,
    private val egaAmbulantClaimInteractor: EgaAmbulantClaimInteractor,
    private val egaMedicalCaseInteractor: EgaMedicalCaseInteractor,
    private val ambulantDetailPresentationMapper: EncounterAmbulantDetailPresentationMapper
) {

    /**
     * Returns a [EncounterAmbulantDetailPresentation] object based on the ids provided
     *
     * @param id the id of the [Encounter] instance which will be provided to this method
     * @param isMedicalCaseFeatureEnabled Feature is enabled and medical case can be loaded and displayed
     */
    fun execute(id: String, isMedicalCaseFeatureEnabled: Boolean = false): Single<EncounterAmbulantDetailPresentation> {

        // Zip emits only after all three sources succeed; if any one fails, the whole result fails
        // and the mapper is never called.
        return Single.zip(
            createEncounterSingle(id),
            createAmbulantClaimSingle(id),
            createMedicalCaseSingle(id, isMedicalCaseFeatureEnabled)
        ) { encounter: Encounter, claim: AmbulantClaim, medicalCases: List<MedicalCase> ->
            ambulantDetailPresentationMapper.toPresentation(encounter, claim, medicalCases)
        }
    }

    private fun createEncounterSingle(id: String): Single<Encounter> {
        // Converted to a Single so it can be combined with the claim and medical case sources in
        // the zip.
        return egaEncounterInteractor.get(id).toSingle()
    }

    private fun createAmbulantClaimSingle(id: String): Single<AmbulantClaim> {
        // Looked up with the same id as the encounter, so the claim must be reachable by the
        // encounter's id.
        return egaAmbulantClaimInteractor.getByAmbulantId(id).toSingle()
    }

    /**
     * Creates a MedicalCase return single,
     * if the feature for medical cases is enabled, iA API is called to load the medical cases, otherwise empty.
     */
    private fun createMedicalCaseSingle(medicationItemId: String, isFeatureEnabled: Boolean): Single<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            egaMedicalCaseInteractor.listForId(medicationItemId, ObjectType.AMBULANT_ENCOUNTER)
        } else {
            // An empty list keeps the zip's three-source shape when the feature is off, so the
            // mapper still runs and no medical case request is made.
            Single.just(listOf())
        }
    }
}
