/*
 * Builds a MedicationTimelineItem from a TimelineMedicationDispenseDTO by decoding its wrapped
 * fields and converting its meta information with the injected meta converter. Converting back to
 * a DTO is not supported.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineMedicationDispenseDTO
import com.ibm.ega.android.timeline.models.item.MedicationTimelineItem

class TimelineMedicationDTOConverter(
    private val metaConverter: ModelConverter<MetaDTO, Meta>
) : ModelConverter<TimelineMedicationDispenseDTO, MedicationTimelineItem> {

    override fun to(objFrom: TimelineMedicationDispenseDTO): MedicationTimelineItem {
        val meta = objFrom.metaInformation?.let { metaConverter.to(it) }

        // Where nullIfEmpty yields null for the id, both identifiers become the placeholder
        // "NONE".
        return MedicationTimelineItem(
            localIdentifier = objFrom.id.nullIfEmpty() ?: "NONE",
            identifier = objFrom.id.nullIfEmpty() ?: "NONE",
            title = StringBuilder().apply {
                // The decoded quantity is read as a double and truncated to an integer, so "2.7"
                // counts as 2 and "0.5" as 0. A missing quantity counts as 0.
                val quantity = objFrom.quantity?.decoded?.toDouble()?.toInt() ?: 0
                // Only counts above 1 get a prefix, so 1 gives just the name and 3 gives "3 x
                // Name".
                if (quantity > 1) {
                    append("$quantity x ")
                }
                append(objFrom.name?.decoded ?: "")
            }.toString(),
            date = meta?.sortDate ?: objFrom.authoredOn?.decoded?.toZonedDateTime(),
            description = objFrom.authorizingPrescriptionRequesterAgentName?.decoded ?: "",
            serverFlag = ServerFlag.Synced(
                created = meta?.creationDate,
                updated = meta?.lastUpdate,
                revision = objFrom.revision ?: "0"
            ),
            author = meta?.author ?: Author.Unknown()
        )
    }

    override fun from(objOf: MedicationTimelineItem): TimelineMedicationDispenseDTO {
        throw UnsupportedOperationException("Can't convert timeline item to DTO")
    }
}
