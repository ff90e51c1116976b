package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.Author
import java.time.ZonedDateTime

/**
 * Represents a dental encounter in the timeline
 * @property bemaCode BEMA code of the encounter, if known.
 */
data class DentalEncounterTimelineItem(
    override val identifier: String = TimelineItem.NONE,
    override val localIdentifier: String = TimelineItem.NONE,
    override val title: String,
    override val date: ZonedDateTime?,
    override val description: String,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val author: Author = Author.EGA,
    val bemaCode: DentalBemaType?
) : TimelineItem(identifier, localIdentifier, TimelineType.DentalEncounter, title, date, description, serverFlag, author)
