package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import kotlin.Pair

/**
 * Decrypts the [DocumentDTO] and transforms it into an [Document], carrying along the [MetaDTO] with the [Pair] as additional data.
 * @param pair given [Pair] of [DocumentDTO] and [EgaKeyPair].
 */
internal class DecryptAndTransform(private val source: DocumentNetworkDataSource, private val pair: Pair<DocumentDTO, EgaKeyPair>): (Pair<DocumentDTO, EgaKeyPair>) -> Either<EgaError, Pair<Document, MetaDTO>> by ({
    /**
     * Only a successful decrypt reaches the map, and errors pass through unchanged. The result
     * carries metaInformation from the constructor's pair, which must be non-null or this throws.
     */
    source.encryptionFacade.decrypt(it.first, it.first.metaInformation, it.second, source.dataSignFactory, source.certificateService)
        .map { dto ->
            Pair(source.transformer.toItem(dto), pair.first.metaInformation!!)
        }
})
