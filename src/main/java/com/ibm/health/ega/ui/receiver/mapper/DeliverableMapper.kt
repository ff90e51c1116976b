/*
 * Builds a Document model from a document deliverable and picks its file type by matching the
 * deliverable's MIME type string against the known file types.
 */
package com.ibm.health.ega.ui.receiver.mapper

import androidx.annotation.VisibleForTesting

import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.utils.MimeType
import com.ibm.health.contract.receiver.model.DocumentDeliverable

import java.time.ZonedDateTime

internal class DeliverableMapper {

    /**
     * The creation date is the time of mapping. The size comes from File.length at that moment,
     * which gives 0 for a file that does not exist.
     */
    fun mapDocument(deliverableData: DocumentDeliverable): Document =
            Document(
                    "",
                    title = deliverableData.fileTitle,
                    creationDate = ZonedDateTime.now(),
                    size = deliverableData.file.length(),
                    fileName = deliverableData.fileName,
                    fileType = mapMimeType(deliverableData.mimeType),
                    file = deliverableData.file,
                    note = deliverableData.comments
            )

    @VisibleForTesting
    internal fun mapMimeType(mimeType: String): FileType {
        val domainMimeType = MimeType(mimeType).knownMimeTypes
        // The first FileType in declaration order whose mimeType appears among the known types
        // wins. With no match the result is UNKNOWN, and no exception is thrown.
        return FileType.values().asIterable().find { fileType -> domainMimeType.contains(fileType.mimeType) } ?: FileType.UNKNOWN
    }
}
