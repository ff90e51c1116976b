/*
 * Decrypts a downloaded document body and passes the plaintext to the data source for output,
 * returning that step's Either result. PKCS7MIME documents are decrypted as a stream with the
 * pair's private key. All other types are read fully into memory and decrypted with the key pair
 * and the meta information.
 */
package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import okhttp3.Response

internal class DownloadResponseMapper(private val document: Document, private val source: DocumentNetworkDataSource, private val pair: Pair<Response, EgaKeyPair>, private val metaDTO: MetaDTO) : (Response) -> Either<EgaError, Document>? {
    override fun invoke(it: Response): Either<EgaError, Document>? {
        // A response without a body yields null instead of an Either.
        val responseBody = it.body ?: return null
        if (document.fileType == FileType.PKCS7MIME) {
            // CMS content is streamed directly instead of being read into memory first
            val cmsResult = source
                .decryptCmsDocument(responseBody.byteStream(), pair.second.privateKey, document)
            return source.transferStreamToOutput(cmsResult.first, cmsResult.second)
        }
        // The whole body is buffered as a byte array here, so memory use grows with the file size.
        val decrypted = source.encryptionFacade.decryptor(pair.second, metaDTO).decrypt(responseBody.bytes())
        return Pair(decrypted, document).let { source.transferArrayToOutput(it.first, it.second) }

    }
}
