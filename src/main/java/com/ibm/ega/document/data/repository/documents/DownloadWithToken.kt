/*
 * Starts the file download for one document and its meta information once a token string arrives,
 * delegating to source.downloadFile, so it fits a flatMap over a token Single.
 */
package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single

internal class DownloadWithToken(private val source: DocumentNetworkDataSource, private val document: Document, private val meta: MetaDTO) : (String) -> Single<Either<EgaError, Document>?> {
    override fun invoke(token: String): Single<Either<EgaError, Document>?> {
        return source.downloadFile(token, document, meta)
    }
}
