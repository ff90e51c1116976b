/*
 * Builds the hospital encounter detail model by running four lookups on the same encounter id and
 * passing their combined results to the presentation mapper. execute zips the encounter, hospital
 * claims, medical cases and procedures Singles. The zipped Single emits once, only after all four
 * succeed, and an error from any source fails the whole result. Medical cases are fetched only
 * when the feature flag is set; otherwise an empty list fills that slot.
 */
package com.ibm.health.ega.ui.encounter.hospital.usecase

import arrow.core.Either
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.encounter.hospital.presentation.EncounterHospitalDetailPresentation
import com.ibm.health.ega.ui.encounter.hospital.presentation.EncounterHospitalDetailPresentationMapper
import io.reactivex.Single

class GetEncounterHospitalDetailUseCase(
    private val encounterInteractor: EgaEncounterInteractor,
    private val hospitalClaimInteractor: EgaHospitalClaimInteractor,
    private val medicalCasesInteractor: EgaMedicalCaseInteractor,
    private val detailPresentationMapper: EncounterHospitalDetailPresentationMapper,
    private val procedureInteractor: EgaProcedureInteractor
) {
    /**
     * The flag defaults to false, so callers that omit it never hit the medical case interactor
     * and the mapper always receives an empty medical case list.
     */
    fun execute(id: String, isMedicalCaseFeatureEnabled: Boolean = false): Single<EncounterHospitalDetailPresentation> =
        Single.zip(
            createEncounterSingle(id),
            createHospitalClaimSingle(id),
            createMedicalCaseSingle(id, isMedicalCaseFeatureEnabled),
            createProcedureSingle(id),
            { encounter: Encounter,
              hospitalClaim: List<Either<EgaError, HospitalClaim>>,
              medicalCases: List<MedicalCase>,
              procedures: List<Either<EgaError, Procedure>> ->
                detailPresentationMapper.toPresentation(encounter, hospitalClaim, medicalCases, procedures)
            }
        )

    /**
     * Converted to a Single so the encounter can join the zip alongside the three list-returning
     * lookups.
     */
    private fun createEncounterSingle(id: String): Single<Encounter> = encounterInteractor.get(id).toSingle()

    /**
     * Each claim arrives as its own Either, so a failure for one item reaches the mapper as an
     * error value instead of failing the zip.
     */
    private fun createHospitalClaimSingle(id: String): Single<List<Either<EgaError, HospitalClaim>>> =
        hospitalClaimInteractor.getByEncounterId(id)

    private fun createProcedureSingle(encounterId: String): Single<List<Either<EgaError, Procedure>>> =
        procedureInteractor.getByEncounterId(encounterId)

    /**
     * Receives the encounter id from execute and queries medical cases linked to it as a hospital
     * encounter.
     */
    private fun createMedicalCaseSingle(
        medicationItemId: String,
        isFeatureEnabled: Boolean
    ): Single<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            medicalCasesInteractor.listForId(medicationItemId, ObjectType.HOSPITAL_ENCOUNTER)
        } else {
            // Emits at once, so the zip still gets four sources and waits only on the other three
            // lookups.
            Single.just(emptyList())
        }
    }
}
