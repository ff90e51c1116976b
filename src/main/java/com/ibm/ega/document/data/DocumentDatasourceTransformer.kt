/*
 * Adapts documents for the standard network data source. It supplies Gson types for single and
 * list payloads, maps between the document model and its DTO through the injected converter, and
 * passes encryption and decryption to the encryption facade. Server outcomes are recorded by
 * copying the document with a new server flag.
 */
package com.ibm.ega.document.data

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.converter.DocumentConverter
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import com.ibm.ega.encryption.engine.DataSignFactory
import java.io.InputStream
import java.lang.reflect.Type

class DocumentDatasourceTransformer(
    private val encryptionFacade: EncryptionFacade,
    private val metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
    private val dataSignFactory: DataSignFactory = DataSignFactory(),
    private val converter: DocumentConverter,
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<DocumentDTO, Document> {

    /**
     * Anonymous TypeToken subclasses keep the generic argument, so the list type reaches Gson as
     * List<DocumentDTO> rather than an erased List.
     */
    private val dtoType = object : TypeToken<DocumentDTO>() {}
    private val dtoListType = object : TypeToken<List<DocumentDTO>>() {}
    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type

    override fun toItem(dto: DocumentDTO): Document = converter.to(dto)

    override fun toDto(item: Document): DocumentDTO = converter.from(item)

    override fun idOf(item: Document): String = item.identifier

    /**
     * A flag without a revision id reports "0".
     */
    override fun revisionOf(item: Document): String = item.serverFlag.revisionId() ?: "0"

    override fun markAsSuccessfulRemoved(item: Document): Document =
        item.copy(serverFlag = item.serverFlag.toDeleted())

    override fun markAsUnsuccessful(item: Document, exception: NetworkError, action: Action): Document =
        item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    override fun decrypt(dto: DocumentDTO, using: EgaKeyPair): Either<EgaError, DocumentDTO> =
        encryptionFacade.decrypt(
            dto, dto.metaInformation, using, dataSignFactory, certificateService
        )

    /**
     * The new metadata's lastUpdate is the document's creation date when set, otherwise the
     * metadata's own lastUpdate, otherwise its created value. For example, a document with no
     * creation date keeps whatever lastUpdate the facade produced.
     */
    override fun encrypt(dto: DocumentDTO, item: Document, using: EgaKeyPair): Either<EgaError, DocumentDTO> =
        encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { encrypted: DocumentDTO, metaDTO: MetaDTO ->
            encrypted.copy(
                metaInformation = metaDTO.copy(
                    lastUpdate = item.creationDate?.toDtoValue() ?: metaDTO.lastUpdate ?: metaDTO.created
                )
            )
        }

    /**
     * Works on a raw byte stream with the given metadata instead of a DTO, and returns the
     * decrypted stream from a decryptor built for that key pair and metadata.
     */
    fun decryptFile(keyPair: EgaKeyPair, metaDTO: MetaDTO, byteStream: InputStream): InputStream =
        encryptionFacade.decryptor(keyPair, metaDTO).decrypt(byteStream)
}
