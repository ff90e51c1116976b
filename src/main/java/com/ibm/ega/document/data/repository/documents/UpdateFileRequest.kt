/*
 * Builds the request that uploads a document's file, streaming it through an encryptor derived
 * from the session key pair and the DTO's meta information, then passing the given string, base
 * URL, identifier and revision to putFileRequest.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Returns a [Request] to update the given [Document].
 */
internal class UpdateFileRequest(
    private val source: DocumentNetworkDataSource,
    private val session: SessionState,
    private val dto: DocumentDTO,
    private val item: Document
) : (String) -> Request by ({
    val encryptorWrapper: SymmetricEncryptor = source.encryptionFacade.decryptor(
        session.keyPair(), dto.metaInformation
    )
    /**
     * The `!!` throws NullPointerException when the Document has no file.
     */
    val body: RequestBody =
        DocumentNetworkDataSource.inputStreamRequestBody(encryptorWrapper, item.file!!)
    /**
     * The `!!` throws when the server flag has no revision id.
     */
    DocumentNetworkDataSource.putFileRequest(
        it,
        source.baseUrl,
        body,
        item.identifier,
        item.serverFlag.revisionId()!!
    )
})
