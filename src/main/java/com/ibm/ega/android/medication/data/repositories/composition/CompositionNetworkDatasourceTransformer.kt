/*
 * Maps between Composition items and their DTOs for the network layer. It also reads ids and
 * revisions and records delete and error outcomes on each item's server flag. Encryption and
 * decryption of a DTO go through EncryptionFacade, together with the signing factory, meta factory
 * and certificate service injected here. Gson type information for single DTOs and DTO lists is
 * also supplied from here.
 */
package com.ibm.ega.android.medication.data.repositories.composition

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
import com.ibm.ega.android.medication.converter.CompositionConverter
import com.ibm.ega.android.medication.models.medication.dto.CompositionDTO
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.encryption.engine.DataSignFactory

import java.lang.reflect.Type
import java.time.ZonedDateTime

class CompositionNetworkDatasourceTransformer(
    private val encryptionFacade: EncryptionFacade,
    private val converter: CompositionConverter,
    private val dataSignFactory: DataSignFactory,
    private val metaDTOFactory: MetaDTOFactory,
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<CompositionDTO, Composition> {

    companion object {
        /**
         * Anonymous TypeToken subclasses keep the generic type at runtime, which Gson needs to
         * parse lists into CompositionDTO elements.
         */
        private val dtoType = object : TypeToken<CompositionDTO>() {}
        private val dtoListType = object : TypeToken<List<CompositionDTO>>() {}
    }

    override fun toItem(dto: CompositionDTO): Composition = converter.to(dto)

    override fun toDto(item: Composition): CompositionDTO = converter.from(item)

    override fun idOf(item: Composition) = item.identifier

    /**
     * An item whose server flag has no revision yet reports revision "0".
     */
    override fun revisionOf(item: Composition) = item.serverFlag.revisionId() ?: "0"

    override fun markAsSuccessfulRemoved(item: Composition): Composition {
        return item.copy(serverFlag = item.serverFlag.toDeleted())
    }

    override fun markAsUnsuccessful(item: Composition, exception: NetworkError, action: Action): Composition {
        // The current flag is passed as well, so the error state can keep the state the item was
        // in before the failed action.
        return item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))
    }

    override fun decrypt(dto: CompositionDTO, using: EgaKeyPair): Either<EgaError, CompositionDTO> {
        // Decryption reads the meta information carried inside the DTO itself.
        return encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)
    }

    override fun encrypt(dto: CompositionDTO, item: Composition, using: EgaKeyPair): Either<EgaError, CompositionDTO> {
        // After encryption, the meta DTO is copied with sortDate set to the current time. That
        // copy becomes the encrypted DTO's metaInformation, so each encryption stamps the moment
        // it ran.
        return encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { encrypted, metaDTO -> encrypted.copy(metaInformation = metaDTO.copy(sortDate = ZonedDateTime.now().toDtoValue())) }
    }

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type
}
