/*
 * Builds an AppointmentTimelineItem from a server TimelineAppointmentDTO, using the injected
 * converters for meta, references and codeable concepts. The reverse direction is not supported.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineAppointmentDTO
import com.ibm.ega.android.timeline.models.item.AppointmentTimelineItem

class TimelineAppointmentDTOConverter(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<TimelineAppointmentDTO, AppointmentTimelineItem> {

    override fun to(objFrom: TimelineAppointmentDTO): AppointmentTimelineItem = with(objFrom) {
        // Meta is converted once and then reused for the ServerFlag dates and for the author.
        val meta = metaInformation?.let { metaConverter.to(it) }
        // A missing id becomes the literal NONE for both identifiers. The title uses the display
        // of the first indication reference, then the first specialty's text, then an empty
        // string; for example, no indication but a specialty coded as cardiology yields that
        // specialty's text. A missing revision defaults to 0, and the item is always marked
        // Synced.
        AppointmentTimelineItem(
            id ?: "NONE",
            id ?: "NONE",
            indication?.firstOrNull()?.let { referenceConverter.to(it) }?.display
                ?: specialty?.firstOrNull()?.let { codeableConceptConverter.to(it) }?.text ?: "",
            start?.decoded?.toZonedDateTime(),
            participant?.firstOrNull()?.actor?.name?.first()?.text?.decoded ?: "",
            ServerFlag.Synced(meta?.creationDate, meta?.lastUpdate, revision ?: "0"),
            meta?.author ?: Author.Unknown(),
            indication?.map { referenceConverter.to(it) } ?: emptyList()
        )
    }

    /**
     * Always throws UnsupportedOperationException, so timeline items cannot be turned back into
     * DTOs.
     */
    override fun from(objOf: AppointmentTimelineItem): TimelineAppointmentDTO =
        throw UnsupportedOperationException("Can't convert timeline item to DTO")
}
