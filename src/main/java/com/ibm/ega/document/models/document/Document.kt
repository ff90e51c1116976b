/*
 * Models one document with its metadata, optional attached file, edit state and server flag. The
 * create factory starts a draft flagged Preparing, and isComplete checks whether the required
 * fields are filled.
 */
package com.ibm.ega.document.models.document

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.document.file.FileType
import java.io.File
import java.time.ZonedDateTime

data class Document(
    override val localIdentifier: String,
    override val identifier: String = "NONE",
    val title: String = "",
    val documentType: DocumentType? = null,
    val origin: DocumentSource? = null,
    val size: Long = 0L,
    val creationDate: ZonedDateTime? = ZonedDateTime.now(),
    val fileName: String = "",
    val fileType: FileType = FileType.UNKNOWN,
    val note: String? = null,
    val medicalId: Boolean = false,
    val file: File? = null,
    val editState: EditState = EditState.Initial,
    val copied: Boolean = false,
    val copyDate: ZonedDateTime? = null,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, IsCompleteProvider {
    companion object {
        /**
         * All other fields keep their defaults, so title and fileName are empty and isComplete
         * starts false.
         */
        fun create(localId: String) = Document(
            localId,
            serverFlag = ServerFlag.Preparing
        )
    }

    /**
     * For example, title "Scan" and fileName "a.pdf" with a known fileType and a date still give
     * false while size is 0.
     */
    override val isComplete: Boolean get() = title.isNotEmpty()
            && fileName.isNotEmpty()
            && fileType != FileType.UNKNOWN
            && size > 0
            && creationDate != null


    /**
     * Records what has been edited; new documents start at Initial.
     */
    sealed class EditState {
        object Initial : EditState()
        object FileChanged : EditState()
        object MetaDataChanged : EditState()
    }
}
