package com.ibm.ega.android.claim.interactor

import arrow.core.Either
import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimRepository
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.common.model.Quarter
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Interactor implementation, offers *AmbulantClaim* related actions.
 * See [AmbulantClaim]
 */
class AmbulantClaimInteractor @Inject constructor(
    private val repository: AmbulantClaimRepository
) : StandardInteractor<String, AmbulantClaim, EgaError>(repository, AmbulantClaim::identifier),
    EgaAmbulantClaimInteractor {

    /**
     * Returns the [AmbulantClaim] related to the given ambulant id, as delivered by the repository.
     */
    override fun getByAmbulantId(id: String): Maybe<AmbulantClaim> = repository.searchByAmbulantId(id)

    /**
     * Two error levels are passed through unchanged: the outer Either fails the whole quarter
     * request, while each inner Either marks one claim that could not be loaded. A Right list may
     * still contain Left entries.
     */
    override fun getByQuarter(quarter: Quarter): Single<Either<EgaError, List<Either<EgaError, AmbulantClaim>>>> =
        repository.getByQuarter(quarter)
}
