/*
 * Turns appointment-based or encounter-based procedures into CheckupPresentation rows, giving
 * every row the mapper's group name as its title.
 */
package com.ibm.health.ega.ui.checkup.group.presentation

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.health.ega.ui.checkup.CheckupType

class CheckupGroupPresentationMapper(
    private val groupName: String
) {

    /**
     * Manual rows take the doctor from the first appointment participant only, and fall back to
     * Author.Unknown when the procedure meta has no author.
     */
    fun toCheckupPresentation(appointmentProcedure: AppointmentProcedure) = CheckupPresentation(
        identifier = appointmentProcedure.appointment.identifier,
        title = groupName,
        date = appointmentProcedure.procedure.date?.toLocalDate(),
        doctor = appointmentProcedure.appointment.participant.firstOrNull()?.actor?.name?.text,
        author = appointmentProcedure.procedure.meta?.author ?: Author.Unknown(),
        checkupType = CheckupType.MANUAL
    )

    /**
     * Imported rows take the doctor from the encounter practitioner instead; as above, a procedure
     * without a date yields a null date.
     */
    fun toCheckupPresentation(encounterProcedure: EncounterProcedure) = CheckupPresentation(
        identifier = encounterProcedure.encounter.identifier,
        title = groupName,
        date = encounterProcedure.procedure.date?.toLocalDate(),
        doctor = encounterProcedure.encounter.practitioner?.name?.text,
        author = encounterProcedure.procedure.meta?.author ?: Author.Unknown(),
        checkupType = CheckupType.IMPORTED
    )
}
