/*
 * Returns a new appointment-procedure whose appointment carries the passed type, built from the
 * instance given at construction.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.appointment.models.item.AppointmentType

/**
 * Assigns the given appointment type to the appointment of [appointmentProcedure].
 */
internal class AppointmentTypeAssigner(private val appointmentProcedure: AppointmentProcedure) :
    (AppointmentType) -> AppointmentProcedure {
    override fun invoke(p1: AppointmentType): AppointmentProcedure = with(appointmentProcedure) {
        // Both levels are copied, so the procedure and every other appointment field carry over as
        // they were.
        copy(appointment = appointment.copy(appointmentType = p1))
    }
}
