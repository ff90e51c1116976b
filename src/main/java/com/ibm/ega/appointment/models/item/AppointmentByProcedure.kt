/*
 * Pairs an appointment with the identifier of a procedure it relates to.
 */
package com.ibm.ega.appointment.models.item

data class AppointmentByProcedure(val procedureId: String, val appointment: Appointment)
