/*
 * Declares the ambulant claim interactor, which adds lookups by ambulant id and by quarter to the
 * inherited String-keyed Interactor operations.
 */
package com.ibm.ega.android.claim

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.model.Quarter
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * provides access to [AmbulantClaim].
 */
interface EgaAmbulantClaimInteractor :
    Interactor<String, AmbulantClaim, EgaError> {

    /**
     * Returns [AmbulantClaim] by given [id].
     */
    fun getByAmbulantId(id: String): Maybe<AmbulantClaim>

    /**
     * Errors can sit at two levels: the outer Either for the result as a whole, and one Either for
     * each listed claim.
     */
    fun getByQuarter(quarter: Quarter): Single<Either<EgaError, List<Either<EgaError, AmbulantClaim>>>>
}
