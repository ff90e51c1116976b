/*
 * Handles a download response that is paired with a key pair. The response is wrapped in a Single
 * and mapped through DownloadResponseMapper, which decrypts the body using the pair's key and the
 * meta information and then writes it out.
 */
package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.models.document.Document
import io.reactivex.Single
import okhttp3.Response

internal class DownloadPairMapper(private val document: Document, private val source: DocumentNetworkDataSource, private val metaDTO: MetaDTO) : (Pair<Response, EgaKeyPair>) -> Single<Either<EgaError, Document>?> {
    override fun invoke(pair: Pair<Response, EgaKeyPair>): Single<Either<EgaError, Document>?> {
        // Single.just followed by map runs the decryption only when the returned Single is
        // subscribed.
        return Single
                .just(pair.first)
                .map(DownloadResponseMapper(document, source, pair, metaDTO))
    }
}
