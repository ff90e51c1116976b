/*
 * Downloads the file content for a document and meta pair. The session's current token is wrapped
 * in a Single and flat-mapped into DownloadWithToken together with the pair's document and meta.
 */
package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single

internal class FileContentPairMapper(private val session: SessionState, private val source: DocumentNetworkDataSource) : (Pair<Document, MetaDTO>) -> Single<Either<EgaError, Document>?> {
    override fun invoke(pair: Pair<Document, MetaDTO>): Single<Either<EgaError, Document>?> {
        val (document, dto) = pair
        // The token is read when invoke runs, not when the Single is subscribed.
        return Single.just(session.token().token).flatMap(DownloadWithToken(source, document, dto))
    }
}
