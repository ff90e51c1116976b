/*
 * Models a timeline entry for a stored file by adding the file's name and FileType to the shared
 * fields, all passed to TimelineItem tagged TimelineType.Document.
 */
package com.ibm.ega.android.timeline.models.item

import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.document.file.FileType
import java.time.ZonedDateTime

/**
 * The category is hard-coded in the supertype call rather than taken as a parameter, so copy() can
 * change every field but never the type; equals and hashCode cover all nine constructor
 * properties.
 */
data class DocumentTimelineItem(override val identifier: String = TimelineItem.NONE,
                                override val localIdentifier: String = TimelineItem.NONE,
                                override val title: String,
                                override val date: ZonedDateTime?,
                                override val description: String,
                                override val serverFlag: ServerFlag = ServerFlag.Empty,
                                override val author: Author = Author.Unknown(),
                                val fileName: String,
                                val fileType: FileType) :
        TimelineItem(
                identifier,
                localIdentifier,
                TimelineType.Document,
                title,
                date,
                description,
                serverFlag,
                author)
