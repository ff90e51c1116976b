/*
 * Maps a hospital stay DTO to a timeline item, one way only. Like the dental converter, it parses
 * the sort, created and last-update dates straight from the raw meta DTO. It calls metaConverter
 * only for the author, which falls back to Author.EGA.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineHospitalEncounterDTO
import com.ibm.ega.android.timeline.models.item.HospitalEncounterTimelineItem

internal class TimelineHospitalEncounterDTOConverter(private val metaConverter: ModelConverter<MetaDTO,Meta>) : ModelConverter<TimelineHospitalEncounterDTO, HospitalEncounterTimelineItem> {

    override fun to(objFrom: TimelineHospitalEncounterDTO): HospitalEncounterTimelineItem {
        // The discharge department name serves as both title and dischargeDepartment, and the
        // hospital name as both description and hospitalName, so each pair is equal or both are
        // empty strings. Admission and discharge dates are kept as decoded strings without
        // parsing, and are empty when absent.
        return HospitalEncounterTimelineItem(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            title = objFrom.dischargeDepartmentName?.decoded ?: "",
            date = objFrom.metaInformation?.sortDate?.toZonedDateTime(),
            description = objFrom.hospitalName?.decoded ?: "",
            serverFlag = ServerFlag.Synced(
                created = objFrom.metaInformation?.created?.toZonedDateTime(),
                updated = objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                revision = objFrom.revision ?: "0"),
            author = objFrom.metaInformation?.run {
                metaConverter.to(this)
            }?.author ?: Author.EGA,
            dischargeDepartment = objFrom.dischargeDepartmentName?.decoded ?: "",
            hospitalName = objFrom.hospitalName?.decoded ?: "",
            admissionDate = objFrom.admissionDate?.decoded ?: "",
            dischargeDate = objFrom.dischargeDate?.decoded ?: ""
        )
    }

    override fun from(objOf: HospitalEncounterTimelineItem): TimelineHospitalEncounterDTO = throw UnsupportedOperationException("Can't convert timeline item to DTO")
}
