/*
 * Turns an immunization into calendar event data. The start time is derived first, and the
 * reminder time is derived from it. The title comes from the vaccine and the practitioner name,
 * and the location from the practitioner address. The event is always all-day, with the same start
 * and end. It is exportable only when the author is the user and isAfterNow holds for the date.
 */
package com.ibm.health.ega.ui.immunization.detail.presentation

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.common.util.formattedSingleLine
import com.ibm.health.ui.util.isAfterNow
import com.ibm.health.ui.util.toTimeMillis
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

class ImmunizationCalendarPresentationMapper {

    fun toPresentation(immunization: Immunization): ImmunizationCalendarPresentation {
        val startTime = buildStartTime(immunization.date)
        val notifyTime = buildNotifyTime(startTime)

        return ImmunizationCalendarPresentation(
            buildTitle(immunization.vaccineCode.text, immunization.practitioner?.name?.text),
            immunization.reasonCode.text,
            immunization.practitioner?.address?.formattedSingleLine(),
            startTime,
            startTime,
            notifyTime,
            true,
            isExportable = immunization.date.isAfterNow() && immunization.meta?.author == Author.User
        )
    }

    /**
     * A missing date yields 0L, so the reminder then falls one hour before zero, at -3,600,000.
     */
    private fun buildStartTime(date: LocalDate?): Long =
        date?.atStartOfDay(ZoneId.systemDefault())?.toTimeMillis() ?: 0L

    private fun buildNotifyTime(startTime: Long) = startTime - TimeUnit.MINUTES.toMillis(DEFAULT_APPOINTMENT_NOTIFY_TIME)

    /**
     * For example, "Flu" and "Dr A" give "Flu - Dr A". A vaccine dropped by takeIfNotBlank gives
     * just the doctor, and null for both gives "".
     */
    private fun buildTitle(vaccine: String?, doctor: String?) =
        vaccine?.takeIfNotBlank().let { nonBlankVaccine ->
            nonBlankVaccine?.plus(doctor?.takeIfNotBlank()?.let { " - $it" } ?: "") ?: doctor
        }.orEmpty()

    companion object {
        const val DEFAULT_APPOINTMENT_NOTIFY_TIME = 60L
    }
}
