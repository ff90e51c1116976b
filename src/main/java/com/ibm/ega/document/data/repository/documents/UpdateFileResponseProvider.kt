package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import io.reactivex.Single
import kotlin.Pair
import okhttp3.Response

/**
 * Awaits the response for an updated file [Document].
 * @param session data of the current [SessionState].
 * @param item the [Document] to update with a File.
 */
internal class UpdateFileResponseProvider(
    private val source: DocumentNetworkDataSource,
    private val session: SessionState,
    private val item: Document
): (DocumentDTO) -> Single<Pair<Response, EgaKeyPair>> by ({
    /**
     * Each emitted DTO yields a new request factory, so the request is built only when
     * singleJSONResponse calls it.
     */
    source.singleJSONResponse(UpdateFileRequest(source, session, it, item))
})
