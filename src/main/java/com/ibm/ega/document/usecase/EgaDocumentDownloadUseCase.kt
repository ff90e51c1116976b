package com.ibm.ega.document.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.document.models.document.Document
import io.reactivex.Maybe
import java.io.File

/**
 * Export emits the documents' files, each wrapped as a Right.
 */
interface EgaDocumentDownloadUseCase: Exportable<EgaError, File> {

    /**
     * Loads a [Document] and, if its [Document.file] field is not set yet, enriches it with the file content.
     */
    fun documentWithFile(id: String): Maybe<Document>

}
