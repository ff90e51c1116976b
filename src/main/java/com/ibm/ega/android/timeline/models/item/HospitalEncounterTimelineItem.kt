/*
 * Models a hospital stay on the timeline, carrying discharge department, hospital name and
 * admission and discharge dates alongside the shared fields, all tagged
 * TimelineType.HospitalEncounter.
 */
package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.Author
import java.time.ZonedDateTime

/**
 * Unlike the document and plain encounter items, the author defaults to Author.EGA. Admission and
 * discharge dates are plain strings kept apart from the nullable ZonedDateTime date, so nothing
 * here parses them or checks their order.
 */
data class HospitalEncounterTimelineItem(override val identifier: String = TimelineItem.NONE,
                                         override val localIdentifier: String = TimelineItem.NONE,
                                         override val title: String,
                                         override val date: ZonedDateTime?,
                                         override val description: String,
                                         override val serverFlag: ServerFlag = ServerFlag.Empty,
                                         override val author: Author = Author.EGA,
                                         val dischargeDepartment: String,
                                         val hospitalName: String,
                                         val admissionDate: String,
                                         val dischargeDate: String) :
        TimelineItem(
                identifier,
                localIdentifier,
                TimelineType.HospitalEncounter,
                title,
                date,
                description,
                serverFlag,
                author)
