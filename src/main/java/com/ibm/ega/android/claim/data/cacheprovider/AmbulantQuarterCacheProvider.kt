/*
 * Picks the quarter of the first ambulant claim result that is a success and carries a date. Error
 * entries and undated claims are skipped, and null is returned when none qualify.
 */
package com.ibm.ega.android.claim.data.cacheprovider

import arrow.core.Either
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.common.types.getOrNull

class AmbulantQuarterCacheProvider : (List<Either<EgaError, AmbulantClaim>>) -> Quarter? {
    override fun invoke(list: List<Either<EgaError, AmbulantClaim>>): Quarter? {
        val claim = list.firstOrNull { it.getOrNull()?.date != null }

        return claim?.getOrNull()?.date?.let { Quarter.from(it.toLocalDate()) }
    }
}
