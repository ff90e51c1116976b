package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.models.item.Appointment

/**
 * Creates [AppointmentProcedure] with the pair's appointment as first parameter and the pair's procedure as second
 * parameter for a create operation.
 */
internal object AppointmentProcedureForCreate :
    (Pair<Appointment, Procedure>) -> AppointmentProcedure {
    override fun invoke(p1: Pair<Appointment, Procedure>): AppointmentProcedure {
        // The pair order already matches the constructor; unlike the update path, server flags are
        // kept as the incoming objects carry them.
        return p1.let { (appointment, procedure) ->
            AppointmentProcedure(appointment, procedure)
        }
    }
}
