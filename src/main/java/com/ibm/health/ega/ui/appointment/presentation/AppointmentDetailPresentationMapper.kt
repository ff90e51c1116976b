/*
 * Builds the detail screen's data from an appointment and its medical cases. The title is the
 * first specialty and the subtitle is the first participant's name, and each is an empty string
 * when missing. When author metadata is absent, the source falls back to R.string.ega_unknown with
 * no up arrow, while date and time stay null if there is no start.
 */
package com.ibm.health.ega.ui.appointment.presentation

import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.time

class AppointmentDetailPresentationMapper {

    fun toPresentation(
        appointment: Appointment,
        medicalCases: List<MedicalCase>
    ): AppointmentDetailPresentation = AppointmentDetailPresentation(
        title = appointment.specialty.firstOrNull()?.text ?: "",
        sourceIsUpArrow = appointment.meta?.author?.isUpArrow ?: false,
        subtitle = appointment.participant.firstOrNull()?.actor?.name?.text ?: "",
        sourceResId = appointment.meta?.author?.getSource() ?: R.string.ega_unknown,
        startDate = appointment.start?.date?.formatted(),
        shortTime = appointment.start?.time?.formatted(),
        type = appointment.appointmentType.text,
        comment = appointment.comment,
        medicalCases = mapMedicalCases(medicalCases)
    )

    /**
     * Cases with a null name are left out, and the rest keep their identifier and name in input
     * order.
     */
    private fun mapMedicalCases(medicalCases: List<MedicalCase>): List<MedicalCaseEntryPresentation> =
        medicalCases.mapNotNull {
            MedicalCaseEntryPresentation(it.identifier, it.name ?: return@mapNotNull null)
        }
}
