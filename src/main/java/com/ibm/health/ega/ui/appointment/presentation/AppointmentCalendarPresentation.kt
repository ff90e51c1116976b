/*
 * Holds the values needed to add an appointment to a calendar: times in milliseconds, display
 * texts and two flags.
 */
package com.ibm.health.ega.ui.appointment.presentation

data class AppointmentCalendarPresentation(
    val title: String?,
    val type: String?,
    val location: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val notifyTimeMillis: Long,
    val isAllDayEvent: Boolean,
    val isFutureAppointment: Boolean
)
