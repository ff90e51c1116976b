/*
 * Deletes a manually entered checkup by chaining lookups and deletes: it loads the appointment,
 * then the procedure named by its first indication, then deletes the appointment's timeline item,
 * the procedure and finally the appointment.
 */
package com.ibm.health.ega.ui.checkup.usecase

import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.health.ega.ui.common.util.toTimelineItem
import io.reactivex.Single

class DeleteManualCheckupUseCase(
    private val appointmentInteractor: EgaAppointmentInteractor,
    private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase,
    private val procedureInteractor: EgaProcedureInteractor
) {

    fun execute(entryId: String): Single<Appointment> =
        appointmentInteractor.get(entryId)
            .flatMapSingle { appointment ->
                val procedureId = appointment.indication.firstOrNull()?.id ?: "NONE"
                procedureInteractor.get(procedureId)
                    .flatMapSingle { procedure ->
                        deleteTimelineItemUseCase.delete(appointment.toTimelineItem())
                            .flatMapSingle {
                                // Each delete is followed by a remove of the item it emits; the
                                // procedure goes first, so a failure here leaves the appointment
                                // in place.
                                procedureInteractor.delete(procedure).flatMap {
                                    procedureInteractor.remove(it)
                                }
                            }
                            .flatMap {
                                // The removed appointment becomes the Single's result.
                                appointmentInteractor.delete(appointment).flatMap {
                                    appointmentInteractor.remove(it)
                                }
                            }
                    }
            }
}
