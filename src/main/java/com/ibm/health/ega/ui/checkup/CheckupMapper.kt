/*
 * Builds a CheckupEntity from an AppointmentProcedure. Identifier, start date, start time,
 * practitioner and note come from the appointment, while title, rhythm and description come from
 * the procedure's first definition.
 */
package com.ibm.health.ega.ui.checkup

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure

class CheckupMapper {

    companion object {
        /**
         * With no definitions, the definition-based fields become empty strings, and a missing
         * start leaves date and time null. Fields not set here keep CheckupEntity's defaults,
         * including the CREATE state.
         */
        fun appointmentProcedureToEntity(appointmentProcedure: AppointmentProcedure): CheckupEntity =

            CheckupEntity(
                identfier = appointmentProcedure.appointment.identifier,
                title = appointmentProcedure.procedure.definition.firstOrNull()?.title ?: "",
                date = appointmentProcedure.appointment.start?.toLocalDate(),
                time = appointmentProcedure.appointment.start?.toLocalTime(),
                rhythm = appointmentProcedure.procedure.definition.firstOrNull()?.timingDescription ?: "",
                description = appointmentProcedure.procedure.definition.firstOrNull()?.reason ?: "",
                practitioner = appointmentProcedure.appointment.participant.firstOrNull()?.actor?.name?.text,
                note = appointmentProcedure.appointment.comment
            )

    }

}
