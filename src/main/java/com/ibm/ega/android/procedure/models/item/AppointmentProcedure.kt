/*
 * Pairs one Appointment with one Procedure, and both are required non-null.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.appointment.models.item.Appointment

data class AppointmentProcedure(
    val appointment: Appointment,
    val procedure: Procedure
)
