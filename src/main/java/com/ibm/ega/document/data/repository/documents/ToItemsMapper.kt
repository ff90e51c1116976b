package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO

/**
 * Maps a list of [DocumentDTO] results into a list of [Document] results.
 * @param it List of [Either] holding a [DocumentDTO].
 */
internal class ToItemsMapper(private val source: DocumentNetworkDataSource): (List<Either<EgaError, DocumentDTO>>) -> List<Either<EgaError, Document>> by ({
    /**
     * Errors stay values in the list, so one failed item does not fail the whole list.
     */
    with(source) { it.toItems() }
})
