/*
 * Timeline entry for an immunization: a data class whose constructor fixes the type to
 * TimelineType.Immunization and passes every other field up to TimelineItem, so that markAs can
 * copy it with a new server flag.
 */
package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.Author
import java.time.ZonedDateTime

data class ImmunizationTimelineItem(
    override val identifier: String = TimelineItem.NONE,
    override val localIdentifier: String = TimelineItem.NONE,
    override val title: String,
    override val date: ZonedDateTime?,
    override val description: String,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val author: Author = Author.Unknown()
) : TimelineItem(
    identifier,
    localIdentifier,
    TimelineType.Immunization,
    title,
    date,
    description,
    serverFlag,
    author
)
