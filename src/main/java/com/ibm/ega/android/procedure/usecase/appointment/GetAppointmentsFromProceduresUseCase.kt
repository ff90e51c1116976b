/*
 * Pairs each given procedure with an appointment that points to it, after reloading the
 * appointments through the interactor. The result follows the order of the procedures. A procedure
 * that no appointment references is left out. Each procedure gets at most one pair, but one
 * appointment can be paired with several procedures.
 */
package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.EgaAppointmentInteractor
import io.reactivex.Single
import javax.inject.Inject

/**
 * Default implementation of [EgaGetAppointmentsFromProceduresUseCase].
 */
class GetAppointmentsFromProceduresUseCase @Inject constructor(private val appointmentInteractor: EgaAppointmentInteractor) : EgaGetAppointmentsFromProceduresUseCase {

    override fun get(procedures: List<Procedure>): Single<List<AppointmentProcedure>> =
        appointmentInteractor.refresh()
            .map { it.sequence() }
            .map { appointments ->
                val appointmentProcedureList = mutableListOf<AppointmentProcedure>()
                // The match is a substring test on each indication reference, so an appointment
                // matches when any of its references contains the procedure identifier anywhere.
                // Only the first matching appointment is used.
                procedures.forEach { procedure ->
                    appointments.firstOrNull { it.indication.any { it.reference?.contains(procedure.identifier) == true } }?.let {
                        appointmentProcedureList.add(AppointmentProcedure(it, procedure)) }
                }
                // The list may be empty when no procedure matches or no procedures are passed in.
                appointmentProcedureList
            }

}
