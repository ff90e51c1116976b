/*
 * Turns an appointment into calendar values by converting its start to milliseconds and deriving
 * the end and reminder times from fixed minute offsets. The title joins the first specialty with
 * the first participant's name, and the location is that participant's address on one line. The
 * event is never marked all-day.
 */
package com.ibm.health.ega.ui.appointment.presentation

import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.common.util.formattedSingleLine
import com.ibm.health.ui.util.isAfterNow
import com.ibm.health.ui.util.toTimeMillis
import java.util.concurrent.TimeUnit

class AppointmentCalendarPresentationMapper {

    companion object {
        /**
         * Both values are minutes, converted with TimeUnit before use: the event lasts 60 minutes
         * and the reminder comes 60 minutes before the start.
         */
        const val DEFAULT_APPOINTMENT_DURATION_MINUTES = 60L
        const val DEFAULT_APPOINTMENT_NOTIFY_TIME = 60L
    }

    fun toPresentation(appointment: Appointment): AppointmentCalendarPresentation {

        // With no start, the base falls back to 0, so the end becomes 3,600,000 and the reminder
        // becomes -3,600,000.
        val startTimeMillis = appointment.start?.toTimeMillis() ?: 0L
        val endTimeMillis = startTimeMillis + TimeUnit.MINUTES.toMillis(DEFAULT_APPOINTMENT_DURATION_MINUTES)
        val notifyBeforeMillis = startTimeMillis - TimeUnit.MINUTES.toMillis(DEFAULT_APPOINTMENT_NOTIFY_TIME)

        val specialty = appointment.specialty.firstOrNull()?.text
        val doctor = appointment.participant.firstOrNull()?.actor?.name?.text

        return AppointmentCalendarPresentation(
            type = appointment.appointmentType.text,
            title = buildTitle(specialty, doctor),
            location = appointment.participant.firstOrNull()?.actor?.address?.formattedSingleLine(),
            startTimeMillis = startTimeMillis,
            endTimeMillis = endTimeMillis,
            notifyTimeMillis = notifyBeforeMillis,
            isAllDayEvent = false,
            isFutureAppointment = appointment.start.isAfterNow()
        )
    }

    /**
     * "Cardiology" with "Dr X" gives "Cardiology - Dr X". A blank or null specialty gives the
     * doctor's name alone, and if both are null the result is an empty string.
     */
    private fun buildTitle(speciality: String?, doctor: String?): String {
        return speciality?.takeIfNotBlank()?.let {
            it + doctor?.takeIfNotBlank()?.let { " - $it" }.orEmpty()
        } ?: doctor.orEmpty()
    }
}
