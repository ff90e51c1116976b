/*
 * Builds the download request for one document from the captured token, the source's base URL and
 * the document identifier; the string argument is ignored.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.document.models.document.Document
import okhttp3.Request

internal class DownloadRequestFactory(private val token: String, private val source: DocumentNetworkDataSource, private val document: Document) : (String) -> Request {
    override fun invoke(it: String): Request {
        return DocumentNetworkDataSource.downloadRequest(token, source.baseUrl, document.identifier)
    }
}
