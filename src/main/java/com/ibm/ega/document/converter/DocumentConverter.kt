/*
 * Maps between the encoded DocumentDTO and the Document model in both directions, handing the
 * document type, source and meta parts to their own converters. Reading a DTO decodes string
 * fields, fills defaults for optional ones and throws MappingException when a required one is
 * missing. Writing a Document encodes strings with plainStringToBase64Value and leaves id and
 * revision unset.
 */
package com.ibm.ega.document.converter

import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.mapper.toLocalDateString
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO

import java.time.ZonedDateTime

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentConverter @Inject constructor(
        private val documentTypeConverter: DocumentTypeConverter,
        private val documentSourceConverter: DocumentSourceConverter,
        private val metaConverter: MetaConverter
) : ModelConverter<DocumentDTO, Document> {

    override fun to(objFrom: DocumentDTO): Document {
        // Both id and logicalId come from the DTO id, so a DTO without an id maps to "NONE" for
        // both.
        val id = objFrom.id ?: "NONE"
        val logicalId = objFrom.id ?: "NONE"
        // title, size and fileName are required: if any is missing, conversion stops with
        // NetworkError.MappingException instead of producing a partial Document.
        val title = objFrom.title?.decoded
                ?: throw NetworkError.MappingException("title of Document must be not null")
        val type = objFrom.docType?.let { documentTypeConverter.to(it) }
        val source = objFrom.origin?.let { documentSourceConverter.to(it) }
        val size = objFrom.size
                ?: throw NetworkError.MappingException("size of Document must be not null")
        // A missing creation date falls back to the time of conversion, so converting the same DTO
        // twice can give different dates.
        val creationDate = objFrom.creationDate?.decoded?.toZonedDateTime()
                ?: ZonedDateTime.now()
        val fileName = objFrom.fileName?.decoded
                ?: throw NetworkError.MappingException("fileName of Document must be not null")
        // If fileType is absent, or the mime type lookup gives null, the file type defaults to
        // PDF.
        val fileType = objFrom.fileType
                ?.let { FileType.findByMimeType(it.decoded) }
                ?: FileType.PDF

        val note = objFrom.note?.decoded
        val medicalId = objFrom.medicalId ?: false
        val copied = objFrom.copied ?: false
        val copyDate = objFrom.copyDate?.decoded?.toZonedDateTime()
        // Marks the document as synced, taking timestamps from metaInformation when present and
        // using revision "0" when the DTO has none.
        val serverFlag = ServerFlag.Synced(
                created = objFrom.metaInformation?.created?.toZonedDateTime(),
                updated = objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                revision = objFrom.revision ?: "0"
        )
        val meta = objFrom.metaInformation?.let { metaConverter.to(it) }
        return Document(id, logicalId, title, type, source, size, creationDate, fileName,
                fileType, note, medicalId, copied = copied, copyDate = copyDate,
                serverFlag = serverFlag, meta = meta)
    }

    override fun from(objOf: Document): DocumentDTO =
            DocumentDTO(
                    id = null,
                    revision = null,
                    title = objOf.title.plainStringToBase64Value(),
                    docType = objOf.documentType?.let {
                        documentTypeConverter.from(it)
                    },
                    origin = objOf.origin?.let {
                        documentSourceConverter.from(it)
                    },
                    size = objOf.size,
                    creationDate = objOf.creationDate?.toLocalDateString()?.plainStringToBase64Value(),
                    fileName = objOf.fileName.plainStringToBase64Value(),
                    fileType = objOf.fileType.mimeType.plainStringToBase64Value(),
                    note = objOf.note?.plainStringToBase64Value(),
                    medicalId = objOf.medicalId,
                    copied = objOf.copied,
                    copyDate = objOf.copyDate?.toLocalDateString()?.plainStringToBase64Value(),
                    metaInformation = objOf.meta?.let {
                        metaConverter.from(it)
                    }
            )
}
