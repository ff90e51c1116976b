/*
 * Declares a contract that matches a list of procedures against encounters, delivering the
 * encounter-procedure pairs as one Single.
 */
package com.ibm.ega.android.procedure.usecase.encounter

import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.ega.android.procedure.models.item.Procedure

import io.reactivex.Single

interface EgaGetEncountersFromProceduresUseCase {

    fun getEncounterFromProcedure(procedures: List<Procedure>): Single<List<EncounterProcedure>>
}
