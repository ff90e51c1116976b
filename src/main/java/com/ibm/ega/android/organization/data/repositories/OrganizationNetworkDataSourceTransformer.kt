package com.ibm.ega.android.organization.data.repositories

import arrow.core.Either

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.OrganizationConverter
import com.ibm.ega.android.communication.data.StandardNetworkDataSourceTransformer
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.encryption.engine.DataSignFactory

import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * Responsible for transforming/mapping and encrypting/decrypting [Organization] items and [OrganizationDTO] dtos.
 *
 * @property encryptionFacade the facade to encrypt or decrypt organization information.
 * @property converter the converter to transform from [Organization] to [OrganizationDTO] and vice versa.
 * @property dataSignFactory the factory providing services for digital signatures.
 * @property metaDTOFactory the factory for meta information extracting the base64 content and metaDTO as one.
 * @property certificateService the service to create certificates for encryption / decryption.
 */
@Suppress("UNCHECKED_CAST")
class OrganizationNetworkDataSourceTransformer(
        private val encryptionFacade: EncryptionFacade,
        private val converter: OrganizationConverter,
        private val dataSignFactory: DataSignFactory,
        private val metaDTOFactory: MetaDTOFactory,
        private val certificateService: CertificateService

) : StandardNetworkDataSourceTransformer<OrganizationDTO, Organization> {

    /**
     * The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can deserialize
     * into OrganizationDTO.
     */
    override fun dtoType(): Type = DTO_TYPE.type

    /**
     * Without the TypeToken, erasure would leave only List and Gson could not build
     * OrganizationDTO elements.
     */
    override fun dtoListType(): Type = DTO_LIST_TYPE.type

    override fun toItem(dto: OrganizationDTO): Organization = converter.to(dto)

    override fun toDto(item: Organization): OrganizationDTO = converter.from(item)

    /**
     * Only the server flag changes, so the deleted item keeps its other data.
     */
    override fun markAsSuccessfulRemoved(item: Organization): Organization = item.copy(serverFlag = item.serverFlag.toDeleted())

    /**
     * The previous server flag is passed to toError along with the error and the failed action.
     */
    override fun markAsUnsuccessful(item: Organization, exception: NetworkError, action: Action): Organization = item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    /**
     * Decryption reads the meta information carried by the DTO itself, so each DTO must bring its
     * own.
     */
    override fun decrypt(dto: OrganizationDTO, using: EgaKeyPair): Either<EgaError, OrganizationDTO> = encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)

    /**
     * sortDate is chosen in this order: the item's meta sortDate, then the sortDate already in
     * MetaDTO, then the current time. An item without meta and a MetaDTO without sortDate
     * therefore get the time of encryption.
     */
    override fun encrypt(dto: OrganizationDTO, item: Organization, using: EgaKeyPair): Either<EgaError, OrganizationDTO> =
            encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { organizationDTO, metaDTO ->
                organizationDTO.copy(metaInformation = metaDTO.copy(
                        sortDate = item.meta?.sortDate?.toDtoValue() ?: metaDTO.sortDate
                                ?: ZonedDateTime.now().toDtoValue())
                )
            }


    companion object {
        /**
         * Shared tokens, so each call does not create a new anonymous subclass.
         */
        val DTO_TYPE: TypeToken<OrganizationDTO> = object : TypeToken<OrganizationDTO>() {}
        val DTO_LIST_TYPE: TypeToken<List<OrganizationDTO>> = object : TypeToken<List<OrganizationDTO>>() {}
    }
}
