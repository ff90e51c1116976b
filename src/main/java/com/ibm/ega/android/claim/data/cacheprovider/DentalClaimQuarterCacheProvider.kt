/*
 * Picks the quarter of the first dental claim that has a payment date. The result is never null:
 * if no claim yields a payment date, error() throws IllegalStateException instead.
 */
package com.ibm.ega.android.claim.data.cacheprovider

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.common.types.sequence

class DentalClaimQuarterCacheProvider : (List<Either<EgaError, DentalClaim>>) -> Quarter {
    override fun invoke(list: List<Either<EgaError, DentalClaim>>): Quarter {
        val date =
            list.sequence().map { it.datePayment?.toLocalDate() }.firstOrNull { it != null }
                ?: error("Date should not be empty.")
        return Quarter.from(date)
    }
}
