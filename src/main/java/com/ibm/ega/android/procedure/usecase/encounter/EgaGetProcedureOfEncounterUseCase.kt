/*
 * Contract for fetching a single encounter-procedure pairing by encounter identifier, delivered as
 * a Single.
 */
package com.ibm.ega.android.procedure.usecase.encounter

import com.ibm.ega.android.procedure.models.item.EncounterProcedure

import io.reactivex.Single

interface EgaGetProcedureOfEncounterUseCase {
    fun get(usingEncounterId: String): Single<EncounterProcedure>
}
