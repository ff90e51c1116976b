/*
 * Loads the encounter, its dental claim and, when the feature flag is on, its medical cases for
 * one encounter id, then combines them into the dental detail presentation. execute zips the three
 * Singles, so the mapper runs only after all three have emitted. If any source fails, the whole
 * result fails. When the flag is off, the medical case source is replaced by an empty list and no
 * lookup is made.
 */
package com.ibm.health.ega.ui.encounter.dental.usecases

import com.ibm.ega.android.claim.EgaDentalClaimInteractor
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.encounter.dental.presentation.EncounterDentalDetailPresentation
import com.ibm.health.ega.ui.encounter.dental.presentation.EncounterDentalDetailPresentationMapper
import io.reactivex.Single

class GetEncounterDentalDetailUseCase(
    private val egaEncounterInteractor: EgaEncounterInteractor,
    private val egaDentalClaimInteractor: EgaDentalClaimInteractor,
    private val egaMedicalCaseInteractor: EgaMedicalCaseInteractor,
    private val dentalDetailPresentationMapper: EncounterDentalDetailPresentationMapper
) {

    /**
     * The flag defaults to false, so callers that omit it always get an empty medical case list.
     */
    fun execute(id: String, isMedicalCaseFeatureEnabled: Boolean = false): Single<EncounterDentalDetailPresentation> {
        return Single.zip(
            createEncounterSingle(id),
            createDentalClaimSingle(id),
            createMedicalCaseSingle(id, isMedicalCaseFeatureEnabled)
        ) { encounter, claim, medicalCases ->
            dentalDetailPresentationMapper.toPresentation(encounter, claim, medicalCases)
        }
    }

    private fun createEncounterSingle(id: String): Single<Encounter> = egaEncounterInteractor.get(id).toSingle()

    private fun createDentalClaimSingle(id: String): Single<DentalClaim> = egaDentalClaimInteractor
        .getByEncounterId(id)
        .fold()
        .toSingle()

    /**
     * Receives the encounter id from execute and lists the cases linked to it as a dental
     * encounter object.
     */
    private fun createMedicalCaseSingle(
        medicationItemId: String,
        isFeatureEnabled: Boolean
    ): Single<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            egaMedicalCaseInteractor.listForId(
                medicationItemId,
                ObjectType.DENTAL_ENCOUNTER
            )
        } else {
            Single.just(emptyList())
        }
    }
}
