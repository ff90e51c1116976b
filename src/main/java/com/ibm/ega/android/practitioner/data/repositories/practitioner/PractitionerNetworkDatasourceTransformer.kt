/*
 * Adapts practitioners for StandardNetworkDataSource. It converts between Practitioner and
 * PractitionerDTO through PractitionerConverter and encrypts or decrypts DTOs through
 * EncryptionFacade. It also records server outcomes in copies of the item's serverFlag and
 * supplies the reflection types Gson needs to parse single DTOs and lists.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitioner

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.PractitionerConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource.NetworkDatasourceTransformer
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.encryption.engine.DataSignFactory
import java.lang.reflect.Type
import java.time.ZonedDateTime

class PractitionerNetworkDatasourceTransformer(
    private val encryptionFacade: EncryptionFacade,
    private val converter: PractitionerConverter,
    private val dataSignFactory: DataSignFactory,
    private val metaDTOFactory: MetaDTOFactory,
    private val certificateService: CertificateService
) : NetworkDatasourceTransformer<PractitionerDTO, Practitioner> {

    override fun toItem(dto: PractitionerDTO): Practitioner = converter.to(dto)

    override fun toDto(item: Practitioner): PractitionerDTO = converter.from(item)

    override fun idOf(item: Practitioner): String = item.identifier

    /**
     * Items that have no revision id in their server flag report "0".
     */
    override fun revisionOf(item: Practitioner): String = item.serverFlag.revisionId() ?: "0"

    override fun markAsSuccessfulRemoved(item: Practitioner): Practitioner =
        item.copy(serverFlag = item.serverFlag.toDeleted())

    /**
     * The network error and the failed action are stored in a copied item, so the passed item
     * keeps its old flag.
     */
    override fun markAsUnsuccessful(item: Practitioner, exception: NetworkError, action: Action): Practitioner =
        item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    /**
     * The facade gets the DTO's own metaInformation together with the signing factory and
     * certificate service.
     */
    override fun decrypt(dto: PractitionerDTO, using: EgaKeyPair): Either<EgaError, PractitionerDTO> =
        encryptionFacade.decrypt(
            encrypted = dto,
            metaDTO = dto.metaInformation,
            keyPair = using,
            dataSignFactory = dataSignFactory,
            certificateService = certificateService
        )

    /**
     * The facade hands the encrypted DTO and the new meta to this callback. The sort date comes
     * from the item's meta, or from the current time when the item has none, so the returned
     * metaInformation always carries one.
     */
    override fun encrypt(
        dto: PractitionerDTO,
        item: Practitioner,
        using: EgaKeyPair
    ): Either<EgaError, PractitionerDTO> = encryptionFacade.encrypt(
        plain = dto,
        metaDto = dto.metaDto,
        keyPair = using,
        metaDTOFactory = metaDTOFactory
    ) { encryptedDTO, metaDTO ->
        encryptedDTO.copy(
            metaInformation = metaDTO.copy(sortDate = item.meta?.sortDate?.toDtoValue() ?: ZonedDateTime.now().toDtoValue())
        )
    }

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type

    /**
     * Anonymous TypeToken subclasses keep the generic List<PractitionerDTO> type that Gson needs
     * to build PractitionerDTO elements. Both tokens are created once and reused for every call.
     */
    companion object {
        private val dtoType = object : TypeToken<PractitionerDTO>() {}
        private val dtoListType = object : TypeToken<List<PractitionerDTO>>() {}
    }

}
