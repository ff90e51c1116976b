/*
 * Declares the dental claim interactor, which adds lookups by encounter id and by quarter to the
 * String-keyed Interactor.
 */
package com.ibm.ega.android.claim

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.model.Quarter
import io.reactivex.Maybe
import io.reactivex.Single

interface EgaDentalClaimInteractor : Interactor<String, DentalClaim, EgaError> {

    /**
     * The Maybe may complete empty, emit an error value, or emit a claim.
     */
    fun getByEncounterId(encounterId: String): Maybe<Either<EgaError, DentalClaim>>

    /**
     * Unlike the ambulant variant, errors appear only in list entries, with no outer Either.
     */
    fun getByQuarter(quarter: Quarter): Single<List<Either<EgaError, DentalClaim>>>
}
