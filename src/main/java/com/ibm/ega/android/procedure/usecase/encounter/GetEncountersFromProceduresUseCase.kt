/*
 * Pairs each encounter with those of its own procedures whose identifiers appear in a
 * caller-supplied list. All encounters come from the encounter interactor. Each one triggers a
 * procedure lookup by its identifier, and the surviving matches are merged into one list.
 */
package com.ibm.ega.android.procedure.usecase.encounter

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.encounter.EgaEncounterInteractor

import io.reactivex.Single

import javax.inject.Inject

class GetEncountersFromProceduresUseCase @Inject constructor(
    private val encounterInteractor: EgaEncounterInteractor,
    private val procedureInteractor: EgaProcedureInteractor
) : EgaGetEncountersFromProceduresUseCase {

    override fun getEncounterFromProcedure(procedures: List<Procedure>): Single<List<EncounterProcedure>> {
        return encounterInteractor.list()
            .map { it.sequence() }
            .flattenAsObservable { it }
            .flatMap { encounter ->
                getProcedureFromEncounter(encounter.identifier)
                    .flattenAsObservable { it }
                    // keep only the encounter's procedures that are in the given list
                    .filter { filteredProcedure ->
                        procedures.any { procedure ->
                            procedure.identifier == filteredProcedure.identifier
                        }
                    }
                    .map {
                        EncounterProcedure(encounter, it)
                    }
            }.toList()
    }

    private fun getProcedureFromEncounter(encounterId: String): Single<List<Procedure>> {
        return procedureInteractor
            .getByEncounterId(encounterId)
            .map { it.sequence() }
    }
}
