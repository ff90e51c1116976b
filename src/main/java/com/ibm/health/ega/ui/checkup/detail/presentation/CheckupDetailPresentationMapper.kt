/*
 * Builds detail-screen text from an encounter or an appointment record. Both overloads read the
 * title, timing description and description from the first procedure definition. They read the
 * source subtitle and the arrow flag from the record's meta author. Nulls become empty strings or
 * defaults, so only date and time can stay null.
 */
package com.ibm.health.ega.ui.checkup.detail.presentation

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.time

class CheckupDetailPresentationMapper {
    /**
     * An encounter has no time or comment to map, so time and note are fixed empty strings.
     */
    fun map(encounterProcedure: EncounterProcedure): CheckupDetailPresentation {
        // If there is no meta author, or getSource gives null, the subtitle falls back to
        // R.string.ega_unknown and isArrowUp falls back to false.
        return CheckupDetailPresentation(
            title = encounterProcedure.procedure.definition.firstOrNull()?.title.orEmpty(),
            practitioner = encounterProcedure.encounter.practitioner?.name?.text.orEmpty(),
            subtitleResId = encounterProcedure.encounter.meta?.author?.getSource()
                ?: R.string.ega_unknown,
            isArrowUp = encounterProcedure.encounter.meta?.author?.isUpArrow ?: false,
            date = encounterProcedure.procedure.date?.date?.formatted(),
            time = "",
            note = "",
            interval = encounterProcedure.procedure.definition.firstOrNull()?.timingDescription.orEmpty(),
            description = encounterProcedure.procedure.definition.firstOrNull()?.description.orEmpty()
        )
    }

    /**
     * Unlike the encounter overload, this fills time from the procedure date and note from the
     * appointment comment, and it takes the practitioner from the first participant's actor name.
     */
    fun map(appointmentProcedure: AppointmentProcedure): CheckupDetailPresentation {
        return CheckupDetailPresentation(
            title = appointmentProcedure.procedure.definition.firstOrNull()?.title.orEmpty(),
            practitioner = appointmentProcedure.appointment.participant.firstOrNull()?.actor?.name?.text.orEmpty(),
            subtitleResId = appointmentProcedure.appointment.meta?.author?.getSource()
                ?: R.string.ega_unknown,
            isArrowUp = appointmentProcedure.appointment.meta?.author?.isUpArrow ?: false,
            date = appointmentProcedure.procedure.date?.date?.formatted(),
            time = appointmentProcedure.procedure.date?.time?.formatted(),
            note = appointmentProcedure.appointment.comment.orEmpty(),
            interval = appointmentProcedure.procedure.definition.firstOrNull()?.timingDescription.orEmpty(),
            description = appointmentProcedure.procedure.definition.firstOrNull()?.description.orEmpty()
        )
    }
}
