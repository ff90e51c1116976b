/*
 * Converts between store entities and Appointment models. Going to the model, the entity's local
 * date and time are placed in the system default zone, and the status comes from that instant.
 * Going back, the start's local date and time are taken without any zone conversion.
 */
package com.ibm.health.ega.ui.appointment

import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentStatus
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState

import java.time.ZoneId
import java.time.ZonedDateTime

class AppointmentMapper {
    companion object {
        fun entityToAppointment(entity: AppointmentEntity): Appointment {
            // Both date and time must be set here, because ZonedDateTime.of rejects null parts.
            val time = ZonedDateTime.of(
                    entity.date, entity.time, ZoneId.systemDefault()
            )

            return Appointment(
                    entity.appointmentId,
                    "NONE",
                    getAppointmentStatus(time),
                    entity.speciality,
                    entity.appointmentType,
                    time,
                    entity.comment,
                    entity.participant,
                    emptyList()
            )
        }

        /**
         * A null start leaves both date and time null, and the visibility and sick-leave fields
         * keep their defaults.
         */
        fun appointmentToEntity(appointment: Appointment, state: AppointmentState): AppointmentEntity {
            return AppointmentEntity(
                    appointmentId = appointment.identifier,
                    appointmentType = appointment.appointmentType,
                    speciality = appointment.specialty,
                    comment = appointment.comment,
                    date = appointment.start?.toLocalDate(),
                    participant = appointment.participant,
                    time = appointment.start?.toLocalTime(),
                    appointmentState = state
            )
        }

        /**
         * Only a time strictly after now is Proposed. A slot tomorrow gives Proposed, while one an
         * hour ago or exactly now gives Fulfilled.
         */
        fun getAppointmentStatus(dateTime: ZonedDateTime): AppointmentStatus {
            return if (dateTime.isAfter(ZonedDateTime.now())) AppointmentStatus.Proposed else AppointmentStatus.Fulfilled
        }
    }


}
