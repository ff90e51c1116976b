/*
 * Maps between a domain Appointment and the timeline's AppointmentTimelineItem. Only the fields
 * the timeline shows are kept: ids, first specialty text, start, first participant name, server
 * flag, author and indication.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.AppointmentTimelineItem
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentStatus
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty

class TimelineAppointmentConverter :
    ModelConverter<Appointment, AppointmentTimelineItem> {
    /**
     * Only the first specialty and first participant are read. An empty specialty list falls back
     * to Specialty.empty's text, a missing participant name to an empty string, and missing meta
     * to Author.Unknown.
     */
    override fun to(objFrom: Appointment): AppointmentTimelineItem = with(objFrom) {
        AppointmentTimelineItem(
            identifier,
            localIdentifier,
            specialty.firstOrNull()?.text ?: Specialty.empty.text,
            start,
            participant.firstOrNull()?.actor?.name?.text ?: "",
            serverFlag,
            meta?.author ?: Author.Unknown(),
            indication
        )
    }

    @Deprecated("fetch the real object from the interactor instead rather than converting")
    override fun from(objOf: AppointmentTimelineItem): Appointment = with(objOf) {
        // The reverse mapping loses data: status becomes Proposed, type becomes
        // AppointmentType.empty and the lists are empty. A null date throws IllegalStateException
        // via error().
        Appointment(
            localIdentifier,
            identifier,
            AppointmentStatus.Proposed,
            emptyList(),
            AppointmentType.empty,
            date ?: error("Start date of the appointment should exist"),
            null,
            emptyList(),
            indication,
            serverFlag
        )
    }
}
