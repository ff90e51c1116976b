package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.meta.Author
import java.time.ZonedDateTime

/**
 * Represents a single Appointment Timeline Entry
 * @see TimelineType.Appointment
 * @see TimelineItem
 */
data class AppointmentTimelineItem(
    override val identifier: String = TimelineItem.NONE,
    override val localIdentifier: String = TimelineItem.NONE,
    override val title: String,
    override val date: ZonedDateTime?,
    override val description: String,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val author: Author = Author.Unknown(),
    val indication: List<Reference> = emptyList()
) : TimelineItem(identifier, localIdentifier, TimelineType.Appointment, title, date, description, serverFlag, author)
