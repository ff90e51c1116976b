/*
 * Loads one encounter by identifier, then fetches the procedures recorded for it and pairs the
 * encounter with the first of them.
 */
package com.ibm.ega.android.procedure.usecase.encounter

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.procedure.interactor.ProcedureInteractor
import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.ega.encounter.EgaEncounterInteractor

import io.reactivex.Single

class GetProcedureOfEncounterUseCase(
    private val procedureInteractor: ProcedureInteractor,
    private val encounterInteractor: EgaEncounterInteractor
) : EgaGetProcedureOfEncounterUseCase {

    override fun get(usingEncounterId: String): Single<EncounterProcedure> {
        return encounterInteractor.get(usingEncounterId)
            .toSingle()
            .flatMap { encounter ->
                procedureInteractor.getByEncounterId(encounter.identifier)
                    .map { it.sequence() }
                    .map {
                        // Any further procedures are dropped; an empty list makes first() throw,
                        // which map turns into an error on the returned Single.
                        EncounterProcedure(encounter, it.first())
                    }
            }
    }
}
