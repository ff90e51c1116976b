/*
 * Maps a DocumentDTO to the pending result of its create call. CreateRequestFromDto builds the
 * request, and source.responseOf yields a Single of the HTTP response paired with an EgaKeyPair,
 * which is the input type CreateDocumentMapper takes.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import io.reactivex.Single
import okhttp3.Response

internal class CreateResponseForDto(private val source: DocumentNetworkDataSource, private val session: SessionState, private val item: Document) : (DocumentDTO) -> Single<Pair<Response, EgaKeyPair>> {
    override fun invoke(dto: DocumentDTO) = source.responseOf(CreateRequestFromDto(source, dto, session, item))
}
