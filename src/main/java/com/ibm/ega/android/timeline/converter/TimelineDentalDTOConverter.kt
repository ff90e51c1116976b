/*
 * Turns a dental encounter DTO from the server into a timeline item, one way only, since from
 * throws. The sort, created and last-update dates are parsed straight from the raw meta DTO.
 * metaConverter is called only to learn the author, which falls back to Author.EGA. Missing text
 * fields become empty strings, a missing id becomes "NONE" and a missing revision becomes "0".
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDentalEncounterDTO
import com.ibm.ega.android.timeline.models.item.DentalEncounterTimelineItem
import com.ibm.ega.android.timeline.models.item.toDentalBemaType

internal class TimelineDentalDTOConverter(private val metaConverter: ModelConverter<MetaDTO,Meta>) : ModelConverter<TimelineDentalEncounterDTO, DentalEncounterTimelineItem> {

    override fun to(objFrom: TimelineDentalEncounterDTO): DentalEncounterTimelineItem {
        // Both identifiers take the same id, so an item without an id gets "NONE" for each.
        // bemaCode stays null when the treatment code is absent.
        return DentalEncounterTimelineItem(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            title = objFrom.typeOfTreatmentText?.decoded ?: "",
            date = objFrom.metaInformation?.sortDate?.toZonedDateTime(),
            description = objFrom.practitionerName?.decoded ?: "",
            serverFlag = ServerFlag.Synced(
                created = objFrom.metaInformation?.created?.toZonedDateTime(),
                updated = objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                revision = objFrom.revision ?: "0"),
            author = objFrom.metaInformation?.run {
                metaConverter.to(this)
            }?.author ?: Author.EGA,
            bemaCode = objFrom.typeOfTreatmentCode?.decoded?.toDentalBemaType())
    }

    override fun from(objOf: DentalEncounterTimelineItem): TimelineDentalEncounterDTO = throw UnsupportedOperationException("Can't convert timeline item to DTO")
}
