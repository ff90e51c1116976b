/*
 * Builds an ImmunizationTimelineItem from a TimelineImmunizationDTO by decoding its wrapped fields
 * and converting its meta information through the injected meta converter. Converting back to a
 * DTO is not supported.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineImmunizationDTO
import com.ibm.ega.android.timeline.models.item.ImmunizationTimelineItem

class TimelineImmunizationDTOConverter(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<TimelineImmunizationDTO, ImmunizationTimelineItem> {

    override fun to(objFrom: TimelineImmunizationDTO): ImmunizationTimelineItem {
        // When the DTO carries no meta information, meta stays null. The server flag then gets
        // null created and updated times, and the author becomes Author.Unknown.
        val meta = objFrom.metaInformation?.let { metaConverter.to(it) }

        // The DTO id fills both identifiers, and a missing revision is recorded as "0".
        return ImmunizationTimelineItem(
            identifier = objFrom.id,
            localIdentifier = objFrom.id,
            title = objFrom.vaccineCode?.text?.decoded ?: "",
            date = objFrom.date?.decoded?.toZonedDateTime(),
            description = objFrom.practitionerActor?.decoded ?: "",
            serverFlag = ServerFlag.Synced(
                created = meta?.creationDate,
                updated = meta?.lastUpdate,
                revision = objFrom.revision ?: "0"
            ),
            author = meta?.author ?: Author.Unknown()
        )
    }

    override fun from(objOf: ImmunizationTimelineItem): TimelineImmunizationDTO {
        throw UnsupportedOperationException("Can't convert timeline item to DTO")
    }
}
