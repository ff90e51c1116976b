package com.ibm.ega.android.claim.models.items

import arrow.core.Either
import com.ibm.ega.android.common.EgaError

/**
 * Data object to describe the encounter and its related hospital claims.
 */
data class HospitalClaimsByEncounter(val encounterId: String, val hospitalClaims: List<Either<EgaError, HospitalClaim>>)
