package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.Pair
import okhttp3.Response

/**
 * Handles the update response and keeps the file of the given [Document] in the result.
 */
internal class UpdateFileMapper(
    private val source: DocumentNetworkDataSource,
    private val item: Document
): (Single<Pair<Response, EgaKeyPair>>) -> SingleSource<out Document> by ({
    /**
     * The file from the given item replaces whatever file the response-derived document holds.
     */
    source.handleCreateOrUpdateResponse(it, item, 2).map(WithUpdatedFile(item))
})
