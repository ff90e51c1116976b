package com.ibm.ega.android.claim.usecase

import com.ibm.ega.android.claim.models.items.HospitalDetail
import io.reactivex.Single

/**
 * Use case to assemble data about a hospital encounter.
 */
interface EgaGetHospitalDetailUseCase {
    /**
     * Emits one HospitalDetail combining the encounter, its claims and its procedures.
     */
    fun getHospitalDetailsFromEncounter(encounterId: String): Single<HospitalDetail>
}
