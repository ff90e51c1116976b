/*
 * Maps composition tracking items to and from transfer objects through the converter, and hands
 * encryption and decryption of those objects to the encryption facade. Encrypting builds new meta
 * information with a sort date taken at call time. Decrypting passes on the meta information the
 * object already carries, along with the sign factory and certificate service. The type tokens
 * give the network layer the element and list types, and the id and revision accessors expose each
 * item's identity.
 */
package com.ibm.ega.android.medication.data.repositories.compositiontracking

import arrow.core.Either

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.medication.converter.CompositionTrackingConverter
import com.ibm.ega.android.medication.models.medication.dto.CompositionTrackingDTO
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import com.ibm.ega.encryption.engine.DataSignFactory

import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * Defines conversion (de-/encryption, transfer object <-> domain object) for communication
 */
class CompositionTrackingNetworkDataSourceTransformer constructor(
    private val encryptionFacade: EncryptionFacade,
    private val converter: CompositionTrackingConverter,
    private val dataSignFactory: DataSignFactory,
    private val metaDTOFactory: MetaDTOFactory,
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<CompositionTrackingDTO, CompositionTracking> {

    override fun toDto(item: CompositionTracking): CompositionTrackingDTO {
        return converter.from(item)
    }

    override fun toItem(dto: CompositionTrackingDTO): CompositionTracking {
        return converter.to(dto)
    }

    override fun decrypt(
        dto: CompositionTrackingDTO,
        using: EgaKeyPair
    ): Either<EgaError, CompositionTrackingDTO> {
        // Decryption works from the meta information stored in the received DTO rather than
        // building new meta information, and an error comes back as the Left side of the Either.
        return encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)
    }

    override fun encrypt(
        dto: CompositionTrackingDTO,
        item: CompositionTracking,
        using: EgaKeyPair
    ): Either<EgaError, CompositionTrackingDTO> {
        // The facade encrypts using the DTO's metaDto and the meta factory. The callback then
        // copies the encrypted DTO with a copy of the produced meta information whose sortDate is
        // the current time, so every encryption stamps a new sort date.
        return encryptionFacade.encrypt(
            dto,
            dto.metaDto,
            using,
            metaDTOFactory
        ) { encrypted, metaDTO ->
            val time = ZonedDateTime.now()
            encrypted.copy(
                metaInformation = metaDTO.copy(
                    sortDate = time.toDtoValue()
                )
            )
        }
    }

    companion object {
        /**
         * Anonymous TypeToken subclasses keep the generic argument at runtime, so the list type
         * stays List<CompositionTrackingDTO> instead of an erased raw List.
         */
        private val dtoType = object : TypeToken<CompositionTrackingDTO>() {}
        private val dtoListType = object : TypeToken<List<CompositionTrackingDTO>>() {}
    }

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type

    override fun idOf(item: CompositionTracking): String = item.id

    /**
     * A missing revision is reported as "0".
     */
    override fun revisionOf(item: CompositionTracking): String = item.revision ?: "0"
}
