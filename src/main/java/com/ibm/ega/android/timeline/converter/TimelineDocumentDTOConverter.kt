/*
 * Builds a document timeline item from the server DTO, converting the meta block once and reusing
 * it for the creation date, last update and author. Unlike the other timeline DTO converters here,
 * it can reject input: a DTO without a title or file name throws NetworkError.MappingException
 * instead of producing an item. The document type is turned into a description through
 * codeableConceptConverter.
 */
package com.ibm.ega.android.timeline.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.timeline.models.dto.TimelineDocumentDTO
import com.ibm.ega.android.timeline.models.item.DocumentTimelineItem
import com.ibm.ega.document.file.FileType

/**
 * Converts [TimelineDocumentDTO] to [DocumentTimelineItem]; the reverse direction is not supported.
 */
internal class TimelineDocumentDTOConverter(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val metaConverter: ModelConverter<MetaDTO,Meta>
) : ModelConverter<TimelineDocumentDTO, DocumentTimelineItem> {

    override fun to(objFrom: TimelineDocumentDTO): DocumentTimelineItem {
        // Null when the DTO has no meta block. In that case created and updated stay null and the
        // author falls back to Author.Unknown().
        val meta = objFrom.metaInformation?.let(metaConverter::to)
        return DocumentTimelineItem(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            date = objFrom.creationDate?.decoded?.toZonedDateTime(),
            title = objFrom.title?.decoded ?: throw NetworkError.MappingException("No title available."),
            fileName = objFrom.fileName?.decoded ?: throw NetworkError.MappingException("No filename available"),
            fileType = objFrom.fileType?.let {
                // Runs only when a file type is present; a DTO with none is treated as PDF.
                FileType.findByMimeType(it.decoded)
            } ?: FileType.PDF,
            description = objFrom.docType?.let(codeableConceptConverter::to)?.text ?: "",
            serverFlag = ServerFlag.Synced(
                created = meta?.creationDate,
                updated = meta?.lastUpdate,
                revision = objFrom.revision ?: "0"
            ),
            author = meta?.author ?: Author.Unknown()
        )
    }

    override fun from(objOf: DocumentTimelineItem): TimelineDocumentDTO = throw UnsupportedOperationException("Can't convert timeline item to DTO")
}
