package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.document.models.document.DocumentDTO
import kotlin.Pair
import okhttp3.Response

/**
 * Decrypts a List<DocumentDTO>.
 * @param pair given [Pair] of [Response] and [EgaKeyPair] to decrypt the documents with.
 */
internal class DecryptDocumentList(private val source: DocumentNetworkDataSource, private val pair: Pair<Response, EgaKeyPair>): (List<DocumentDTO>) -> List<Either<EgaError, DocumentDTO>> by ({
    /**
     * One result per input, in the same order; each DTO is decrypted on its own with the key
     * pair's second element, so an empty list yields empty.
     */
    it.map { dto -> source.transformer.decrypt(dto, pair.second) }
})
