/*
 * Turns the create response and key pair into a Document through the source's create-or-update
 * handling. It then copies in the file of the item that was sent, so the result carries that local
 * file.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single
import okhttp3.Response

internal class CreateDocumentMapper(private val source: DocumentNetworkDataSource, private val item: Document) : (Single<Pair<Response, EgaKeyPair>>) -> Single<Document> {
    override fun invoke(response: Single<Pair<Response, EgaKeyPair>>): Single<Document> =
            source.handleCreateOrUpdateResponse(response, item).map(CopyDocumentWithFile(item))
}
