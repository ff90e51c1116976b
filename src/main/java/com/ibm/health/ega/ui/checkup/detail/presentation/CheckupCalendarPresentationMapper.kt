/*
 * Turns an encounter or appointment record into calendar event data. Both overloads take the start
 * from the procedure date and set a reminder 60 minutes earlier. buildTitle joins the first
 * definition's title with the practitioner name to make the title. Encounters become all-day
 * events that end at their start, while appointments get a 60-minute span.
 */
package com.ibm.health.ega.ui.checkup.detail.presentation

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.common.util.formattedSingleLine
import com.ibm.health.ui.util.isAfterNow
import com.ibm.health.ui.util.toTimeMillis
import java.util.concurrent.TimeUnit

class CheckupCalendarPresentationMapper {

    /**
     * Maps an encounter to an all-day event whose end equals its start, with the name and address
     * taken from the encounter's practitioner.
     */
    fun toPresentation(encounterProcedure: EncounterProcedure): CheckupCalendarPresentation {
        // A missing date becomes 0, which makes the notify time below negative (-3,600,000).
        val startTimeMillis: Long = encounterProcedure.procedure.date?.toTimeMillis() ?: 0
        val notifyTimeMillis = startTimeMillis - TimeUnit.MINUTES.toMillis(DEFAULT_APPOINTMENT_NOTIFY_TIME)

        return CheckupCalendarPresentation(
            title = encounterProcedure.procedure.definition.firstOrNull()?.title.buildTitle(
                encounterProcedure.encounter.practitioner?.name?.text
            ),
            type = encounterProcedure.procedure.category?.text,
            location = encounterProcedure.encounter.practitioner?.address?.formattedSingleLine(),
            startTimeMillis = startTimeMillis,
            endTimeMillis = startTimeMillis,
            notifyTimeMillis = notifyTimeMillis,
            isAllDayEvent = true,
            isFutureAppointment = encounterProcedure.procedure.date.isAfterNow()
        )
    }

    /**
     * Maps an appointment to a timed event; the doctor in the title and the location come only
     * from the first participant's actor.
     */
    fun toPresentation(appointmentProcedure: AppointmentProcedure): CheckupCalendarPresentation {
        val startTimeMillis: Long = appointmentProcedure.procedure.date?.toTimeMillis() ?: 0
        // Example: a start of 1,000,000,000 gives an end of 1,003,600,000 and a notify time of
        // 996,400,000.
        val endTimestamp =
            startTimeMillis + TimeUnit.MINUTES.toMillis(DEFAULT_APPOINTMENT_DURATION_MINUTES)
        val notifyTimeMillis = startTimeMillis - TimeUnit.MINUTES.toMillis(DEFAULT_APPOINTMENT_NOTIFY_TIME)

        return CheckupCalendarPresentation(
            title = appointmentProcedure.procedure.definition.firstOrNull()?.title.buildTitle(
                appointmentProcedure.appointment.participant.firstOrNull()?.actor?.name?.text
            ),
            type = appointmentProcedure.procedure.category?.text,
            location = appointmentProcedure.appointment.participant.firstOrNull()?.actor?.address?.formattedSingleLine(),
            startTimeMillis = startTimeMillis,
            endTimeMillis = endTimestamp,
            notifyTimeMillis = notifyTimeMillis,
            isAllDayEvent = false,
            isFutureAppointment = appointmentProcedure.procedure.date.isAfterNow()
        )
    }

    // "<definition> - <doctor>", falling back to whichever part is present
    private fun String?.buildTitle(doctor: String?): String {
        // The title is used when takeIfNotBlank keeps it, and the doctor is appended only if it
        // passes the same check. Otherwise the doctor is returned unchanged, so a blank but
        // non-null doctor gives that blank string. For example, null and "Dr. A" give "Dr. A", and
        // "Checkup" with "  " gives "Checkup".
        return takeIfNotBlank()?.let {
            val toAppend = when (doctor?.takeIfNotBlank()) {
                null -> ""
                else -> " - $doctor"
            }
            "$it$toAppend"
        } ?: doctor ?: ""
    }

    /**
     * Both values are in minutes and are turned into milliseconds with TimeUnit at each use.
     */
    companion object {
        const val DEFAULT_APPOINTMENT_DURATION_MINUTES = 60L
        const val DEFAULT_APPOINTMENT_NOTIFY_TIME = 60L
    }
}
