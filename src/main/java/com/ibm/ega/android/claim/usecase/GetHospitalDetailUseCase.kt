/*
 * Builds a HospitalDetail for one encounter id by querying the encounter, hospital-claim and
 * procedure interactors and combining their results. Claims and procedures arrive as lists of
 * Either values, so a failure in a single item travels inside the detail instead of failing it.
 */
package com.ibm.ega.android.claim.usecase

import arrow.core.Either
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.claim.models.items.HospitalDetail
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * Implementation of [EgaGetHospitalDetailUseCase].
 */
class GetHospitalDetailUseCase(private val encounterInteractor: EgaEncounterInteractor,
                               private val hospitalClaimInteractor: EgaHospitalClaimInteractor,
                               private val procedureInteractor: EgaProcedureInteractor) : EgaGetHospitalDetailUseCase {

    override fun getHospitalDetailsFromEncounter(encounterId: String): Single<HospitalDetail> {
        // Zip waits for all three sources and emits one HospitalDetail. An error from any source,
        // such as the EncounterNotFoundError handed to toSingleOrError, fails the whole Single.
        return Single.zip(
                encounterInteractor.get(encounterId).toSingleOrError(HospitalDetailError.EncounterNotFoundError(encounterId)),
                hospitalClaimInteractor.getByEncounterId(encounterId),
                procedureInteractor.getByEncounterId(encounterId),
                Function3 { encounter: Encounter,
                            hospitalClaim: List<Either<EgaError, HospitalClaim>>,
                            procedures: List<Either<EgaError, Procedure>> ->
                    HospitalDetail(encounter, hospitalClaim, procedures)
                })
    }

}
