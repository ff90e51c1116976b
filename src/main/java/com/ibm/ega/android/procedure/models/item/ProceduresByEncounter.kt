/*
 * Groups procedure results under one encounter id, each entry either an EgaError or a Procedure.
 */
package com.ibm.ega.android.procedure.models.item

import arrow.core.Either
import com.ibm.ega.android.common.EgaError

data class ProceduresByEncounter(
        val encounterId: String,
        val procedures: List<Either<EgaError, Procedure>>
)
