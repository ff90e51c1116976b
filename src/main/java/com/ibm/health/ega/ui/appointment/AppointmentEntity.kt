/*
 * Holds the editable state of one appointment in the entry flow. The local date and time are kept
 * apart and nullable so that a partly filled form can be stored. AppointmentMapper joins them into
 * one ZonedDateTime and leaves the two defaulted fields at their defaults.
 */
package com.ibm.health.ega.ui.appointment

import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Participant
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState
import com.ibm.health.ega.ui.common.persistence.StoreEntity

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

data class AppointmentEntity(
        val appointmentId: String,

        val speciality: List<Specialty>,
        val date: LocalDate?,
        val time: LocalTime?,
        val appointmentType: AppointmentType,
        val comment: String?,
        val participant : List<Participant>,
        val appointmentState: AppointmentState,

        val areOptionalsVisible: Boolean = false,
        val dateFromSickLeave: ZonedDateTime? = null
        ): StoreEntity {

    companion object{

        /**
         * Participant with no individual and no status, whose actor is a Practitioner with a
         * nearly blank name.
         */
        val EMPTY_PARTICIPANT = Participant(
                individual = null,
                actor = Practitioner(name = HumanName(null,null,null, "")),
                status = null
        )

        /**
         * Blank entity in the CREATE state, with no date, time, comment, specialties or
         * participants.
         */
        val EMPTY = AppointmentEntity(appointmentId = "",
                speciality = emptyList(),
                date = null,
                time =  null,
                appointmentType = AppointmentType.empty,
                comment = null,
                participant = emptyList(),
                appointmentState = AppointmentState.CREATE)

    }
}
