package com.ibm.ega.android.claim.interactor

import arrow.core.Either
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimRepository
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * Interactor implementation, offers *HospitalClaim* related actions.
 * See [HospitalClaim]
 */
class HospitalClaimInteractor @Inject constructor(private val repository: HospitalClaimRepository) :
    StandardInteractor<String, HospitalClaim, EgaError>(repository, HospitalClaim::identifier),
    EgaHospitalClaimInteractor {

    /**
     * Returns the [HospitalClaim]s related to the given encounter id.
     * Each entry is either a [HospitalClaim] or an [EgaError].
     */
    override fun getByEncounterId(id: String): Single<List<Either<EgaError, HospitalClaim>>> =
        repository.getByEncounterId(id)
}
