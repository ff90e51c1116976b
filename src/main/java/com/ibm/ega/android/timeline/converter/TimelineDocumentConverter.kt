/*
 * Maps a stored document model to its timeline item and back, copying the shared fields directly
 * and keeping the document's server flag as it is. Going back through from cannot restore what the
 * item lacks. Its deprecation points to fetching the real document from the interactor instead.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.DocumentTimelineItem
import com.ibm.ega.document.models.document.Document
import java.time.ZonedDateTime

class TimelineDocumentConverter : ModelConverter<Document, DocumentTimelineItem> {

    /**
     * The document type's text becomes the description, which is empty when no type is set. An
     * absent meta or author yields Author.Unknown() rather than null.
     */
    override fun to(objFrom: Document): DocumentTimelineItem =
        DocumentTimelineItem(
            localIdentifier = objFrom.localIdentifier,
            identifier = objFrom.identifier,
            title = objFrom.title,
            date = objFrom.creationDate,
            fileType = objFrom.fileType,
            description = objFrom.documentType?.text ?: "",
            serverFlag = objFrom.serverFlag,
            author = objFrom.meta?.author ?: Author.Unknown(),
            fileName = objFrom.fileName
        )

    /**
     * The result is lossy: size is 0 and a null date becomes the
     * current time, so two calls can yield different creation dates.
     */
    @Deprecated("fetch the real object from the interactor instead rather than converting")
    override fun from(objOf: DocumentTimelineItem) =
        Document(
            localIdentifier = objOf.localIdentifier,
            identifier = objOf.identifier,
            title = objOf.title,
            fileType = objOf.fileType,
            creationDate = (objOf.date ?: ZonedDateTime.now()),
            size = 0,
            fileName = objOf.fileName,
            serverFlag = objOf.serverFlag
        )
}
