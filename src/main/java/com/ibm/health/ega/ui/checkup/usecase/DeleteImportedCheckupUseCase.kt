/*
 * Deletes an imported checkup in a strict sequence: it loads the encounter by id, deletes and
 * removes the first procedure linked to it, then deletes and removes the encounter, and finally
 * refreshes checkup notifications. Each step starts only after the previous one succeeds, so any
 * error stops the remaining steps.
 */
package com.ibm.health.ega.ui.checkup.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import io.reactivex.Single

class DeleteImportedCheckupUseCase(
    private val encounterInteractor: EgaEncounterInteractor,
    private val procedureInteractor: EgaProcedureInteractor,
    private val checkupNotificationUseCase: EgaCheckupNotificationUseCase
) {

    fun execute(entryId: String): Single<Encounter> {
        // An empty lookup makes the Single fail rather than complete, and an empty procedure list
        // fails at first().
        return encounterInteractor.get(entryId)
            .flatMapSingle { encounter ->
                procedureInteractor.getByEncounterId(encounter.identifier)
                    .map { it.sequence() }
                    .flatMap { listOfProcedures ->
                        procedureInteractor.delete(listOfProcedures.first())
                            .flatMap { procedureInteractor.remove(it) }
                    }.flatMap {
                        // The encounter is deleted only after its procedure is gone.
                        encounterInteractor.delete(encounter)
                            .flatMap {
                                encounterInteractor.remove(encounter)
                            }
                    }
            }.flatMap {
                // Re-emits the encounter returned by remove once notifications are updated.
                checkupNotificationUseCase.updateCheckupNotifications()
                    .toSingleDefault(it)
            }

    }
}
