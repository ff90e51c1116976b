package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.models.item.Appointment

/**
 * Combines [Appointment] with [Procedure] as [AppointmentProcedure]. [Pair.first] of the incoming [Pair] must be
 * the [Procedure] and [Pair.second] must be the [Appointment].
 */
internal object ProcedureAppointmentToAppointmentProcedure :
    (Pair<Procedure, Appointment>) -> AppointmentProcedure {
    /**
     * The constructor takes the appointment first, so the pair's procedure-first order is swapped
     * here, unlike AppointmentProcedureForCreate.
     */
    override fun invoke(p1: Pair<Procedure, Appointment>): AppointmentProcedure =
        p1.let { (procedure, appointment) ->
            AppointmentProcedure(appointment, procedure)
        }
}
