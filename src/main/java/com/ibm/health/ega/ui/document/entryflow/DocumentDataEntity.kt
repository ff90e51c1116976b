/*
 * Holds what the user has entered for one document in the entry flow and converts it to and from a
 * Document. readDocument fills an entity from a stored Document. writeToDocument copies the fields
 * back onto a Document together with one chosen file. writeToDocumentForMultiUpload does the same
 * but leaves the file untouched. Because every field is a val, callers start from EMPTY or another
 * entity and derive changed states with copy().
 */
package com.ibm.health.ega.ui.document.entryflow

import android.graphics.Bitmap
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.file.getFileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import com.ibm.health.ui.util.toZoneDateTime
import java.io.File
import java.time.LocalDateTime
import java.time.ZonedDateTime

data class DocumentDataEntity(
    val documentId: String? = null,
    val documentState: DocumentState,
    val title: String = "",
    val documentType: DocumentType? = null,
    val origin: DocumentSource? = null,
    val fileList: List<File> = emptyList<File>(),
    val fileName: String = "",
    val fileType: FileType = FileType.UNKNOWN,
    val capturedImage: Bitmap? = null,
    val croppedImage: Bitmap? = null,
    val creationDateTime: LocalDateTime? = LocalDateTime.now(),
    val medicalId: Boolean = false,
    val note: String? = null,
    val showOptionals: Boolean = false,
    val copied: Boolean = false,
    val copyDate: ZonedDateTime? = null
) : StoreEntity {

    companion object {
        /**
         * Shared starting value in the CREATE state, with blank title, no files and UNKNOWN file
         * type.
         */
        val EMPTY = DocumentDataEntity(documentState = DocumentState.CREATE)
    }

    /**
     * Returns false for both an empty list and a single file.
     */
    fun hasMultipleFiles(): Boolean {
        return (fileList.size > 1)
    }

    /**
     * Keeps documentState, the two bitmaps and showOptionals from this entity. A Document without
     * a file gives an empty fileList, and a null creationDate clears the date.
     */
    fun readDocument(document: Document): DocumentDataEntity {
        return this.copy(
            documentId = document.localIdentifier,
            title = document.title,
            documentType = document.documentType,
            origin = document.origin,
            fileList = document.file?.let { listOf(it) } ?: emptyList(),
            fileName = document.fileName,
            fileType = document.fileType,
            creationDateTime = document.creationDate?.toLocalDateTime(),
            medicalId = document.medicalId,
            note = document.note,
            copied = document.copied,
            copyDate = document.copyDate
        )
    }

    /**
     * Picks the file first. With FileChanged it takes the first entry of fileList and ignores the
     * document's file. Otherwise the document's own file wins. Example: document.file = a and
     * fileList = [b, c] gives a for Initial and b for FileChanged.
     */
    fun writeToDocument(document: Document, editState: Document.EditState = Document.EditState.Initial): Document {
        val file = if (editState == Document.EditState.FileChanged) {
            fileList.firstOrNull()
        } else {
            document.file ?: fileList.firstOrNull()
        }

        return document.copy(
            title = title,
            documentType = documentType,
            origin = origin,
            size = file?.length() ?: 1L,
            creationDate = creationDateTime?.toZoneDateTime(),
            fileName = fileName,
            fileType = if (fileType == FileType.UNKNOWN && file != null) file.getFileType() else fileType,
            note = note,
            medicalId = medicalId,
            file = file,
            editState = editState,
            copied = copied,
            copyDate = copyDate
        )
    }

    /**
     * Leaves the document's file and size as they are, and copies fileType without deriving it
     * from any file.
     */
    fun writeToDocumentForMultiUpload(
        document: Document,
        editState: Document.EditState = Document.EditState.Initial
    ): Document {
        return document.copy(
            title = title,
            documentType = documentType,
            origin = origin,
            creationDate = creationDateTime?.toZoneDateTime(),
            fileName = fileName,
            fileType = fileType,
            note = note,
            medicalId = medicalId,
            editState = editState,
            copied = copied,
            copyDate = copyDate
        )
    }
}
