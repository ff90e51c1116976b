/*
 * Serves dental claims by passing the repository into StandardInteractor, which keys claims by
 * DentalClaim::identifier, and adds encounter and quarter lookups that forward straight to that
 * same repository.
 */
package com.ibm.ega.android.claim.interactor

import arrow.core.Either
import com.ibm.ega.android.claim.EgaDentalClaimInteractor
import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimRepository
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.common.model.Quarter
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Interactor implementation, offers *DentalClaim* related actions.
 * See [DentalClaim]
 */
class DentalClaimInteractor @Inject constructor(
    val dentalClaimRepository: DentalClaimRepository
) : StandardInteractor<String, DentalClaim, EgaError>(dentalClaimRepository, DentalClaim::identifier),
    EgaDentalClaimInteractor {

    /**
     * Returns the repository's Maybe unchanged; the claim arrives wrapped in an Either, leaving
     * room for an EgaError.
     */
    override fun getByEncounterId(encounterId: String): Maybe<Either<EgaError, DentalClaim>> =
        dentalClaimRepository.getByEncounterId(encounterId)

    /**
     * Each list entry is a claim or an error on its own, with no outer Either around the whole
     * list as in the ambulant quarter lookup.
     */
    override fun getByQuarter(quarter: Quarter): Single<List<Either<EgaError, DentalClaim>>> =
        dentalClaimRepository.getByQuarter(quarter)
}
