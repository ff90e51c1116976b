/*
 * Builds the POST request that creates a document. The DTO is serialized to JSON and sent as a
 * multipart body together with the item's file, using a value built from the session key pair and
 * the DTO's meta information. The string argument is passed to postRequest as its first parameter.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import okhttp3.Request

internal class CreateRequestFromDto(private val source: DocumentNetworkDataSource, private val dto: DocumentDTO, private val session: SessionState, private val item: Document) : (String) -> Request {
    override fun invoke(it: String): Request {
        val baseUrl = source.baseUrl
        val module = source.module
        val json = source.toJson(dto)
        val encryptor = source.encryptionFacade.decryptor(session.keyPair(), dto.metaInformation)
        // The item must carry a file; a null file throws NullPointerException here, before any
        // request is built.
        return source.postRequest(it, baseUrl, module, DocumentNetworkDataSource.multipartRequestBody(json, encryptor, item.file!!))
    }
}
