/*
 * Maps an encounter DTO to a timeline item, one way only, since from throws
 * UnsupportedOperationException. The meta block is converted once and supplies created, updated
 * and author, with Author.Unknown() when it is absent.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineEncounterDTO
import com.ibm.ega.android.timeline.models.item.EncounterTimelineItem

internal class TimelineEncounterDTOConverter(private val metaConverter: ModelConverter<MetaDTO,Meta>) : ModelConverter<TimelineEncounterDTO, EncounterTimelineItem> {

    override fun to(objFrom: TimelineEncounterDTO): EncounterTimelineItem {
        // Converted once here so that the server flag and the author read the same Meta instead of
        // converting it twice.
        val meta = objFrom.metaInformation?.let(metaConverter::to)

        // The timeline date is the parsed service provision date, not a meta sort date. The
        // specialist title and practitioner name fill the title and description, which are empty
        // when missing.
        return EncounterTimelineItem(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            title = objFrom.specialistTitle?.decoded ?: "",
            date = objFrom.serviceProvisionDate?.decoded?.toZonedDateTime(),
            description = objFrom.practitionerName?.decoded ?: "",
            serverFlag = ServerFlag.Synced(
                created = meta?.creationDate,
                updated = meta?.lastUpdate,
                revision = objFrom.revision ?: "0"
            ),
            author = meta?.author ?: Author.Unknown()
        )
    }

    override fun from(objOf: EncounterTimelineItem): TimelineEncounterDTO = throw UnsupportedOperationException("Can't convert timeline item to DTO")
}
