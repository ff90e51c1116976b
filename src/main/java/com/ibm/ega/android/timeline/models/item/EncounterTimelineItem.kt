/*
 * Models a plain encounter on the timeline, adding no fields of its own and only tagging the
 * shared TimelineItem data with TimelineType.Encounter.
 */
package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.Author
import java.time.ZonedDateTime

/**
 * Only title, date and description must be given; identifiers default to TimelineItem.NONE,
 * serverFlag to ServerFlag.Empty, and each defaulted author is a fresh Author.Unknown() instance.
 */
data class EncounterTimelineItem(override val identifier: String = TimelineItem.NONE,
                                 override val localIdentifier: String = TimelineItem.NONE,
                                 override val title: String,
                                 override val date: ZonedDateTime?,
                                 override val description: String,
                                 override val serverFlag: ServerFlag = ServerFlag.Empty,
                                 override val author: Author = Author.Unknown()) :
        TimelineItem(
                identifier,
                localIdentifier,
                TimelineType.Encounter,
                title,
                date,
                description,
                serverFlag,
                author)
