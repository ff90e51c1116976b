/*
 * Declares the hospital stay claim interactor, which adds lookup by encounter id to the inherited
 * String-keyed Interactor.
 */
package com.ibm.ega.android.claim

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import io.reactivex.Single

/**
 * provides access to [HospitalClaim] (Hospital stay).
 */
interface EgaHospitalClaimInteractor :
    Interactor<String, HospitalClaim, EgaError> {

    /**
     * Returns a list rather than a Maybe, so one encounter id may yield several claims, each
     * wrapped in its own Either.
     */
    fun getByEncounterId(
        id: String
    ): Single<List<Either<EgaError, HospitalClaim>>>
}
