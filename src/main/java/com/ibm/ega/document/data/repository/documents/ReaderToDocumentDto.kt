package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.document.models.document.DocumentDTO
import java.io.Reader

/**
 * Transforms the [Reader] containing JSON into a [DocumentDTO] using gson.
 * @param it [Reader]
 */
internal object ReaderToDocumentDto : (Reader) -> DocumentDTO by ({
    /**
     * The shared converter is used so documents parse with the same Gson settings as the data
     * source.
     */
    DocumentNetworkDataSource.gsonConverter.fromJson(it, DocumentDTO::class.java)
})
