/*
 * Plugs notifications into StandardNetworkDataSource by supplying Gson types, conversion between
 * NotificationDTO and NotificationItem, id and revision lookup, and server-flag updates after
 * success or failure. Encryption and decryption go through EncryptionFacade, and verification uses
 * the injected DataSignFactory and CertificateService. For list responses, decryptAndConvert
 * decrypts and converts each DTO separately, so a bad entry becomes an error element instead of
 * failing the whole list.
 */
package com.ibm.ega.notification.data.transformer

import arrow.core.Either

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.notification.data.converter.NotificationConverter
import com.ibm.ega.notification.model.dto.CloudantDeleteObject
import com.ibm.ega.notification.model.dto.NotificationDTO
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.health.common.utils.takeIfNotBlank

import java.lang.reflect.Type

class NotificationDataSourceTransformer(
    private val converter: NotificationConverter,
    private val encryptionFacade: EncryptionFacade,
    private val dataSignFactory: DataSignFactory = DataSignFactory(),
    private val certificateService: CertificateService
) : StandardNetworkDataSource.NetworkDatasourceTransformer<NotificationDTO, NotificationItem> {

    /**
     * Anonymous TypeToken subclasses keep the generic types, including List<NotificationDTO>, at
     * runtime. Each is created once per transformer.
     */
    @Suppress("PrivatePropertyName")
    private val dtoType = object : TypeToken<NotificationDTO>() {}
    @Suppress("PrivatePropertyName")
    private val dtoListType = object : TypeToken<List<NotificationDTO>>() {}

    override fun dtoType(): Type = dtoType.type
    override fun dtoListType(): Type = dtoListType.type

    override fun toItem(dto: NotificationDTO): NotificationItem = converter.to(dto)
    override fun toDto(item: NotificationItem): NotificationDTO = converter.from(item)

    override fun idOf(item: NotificationItem): String = item.identifier
    /**
     * An item with no revision id reports "0".
     */
    override fun revisionOf(item: NotificationItem): String = item.serverFlag.revisionId() ?: "0"

    /**
     * Returns a copy with a deleted flag and leaves the passed item unchanged.
     */
    override fun markAsSuccessfulRemoved(item: NotificationItem) =
        item.copy(serverFlag = item.serverFlag.toDeleted())

    /**
     * The current flag is passed to toError as well, along with the failed action and network
     * error.
     */
    override fun markAsUnsuccessful(
        item: NotificationItem,
        exception: NetworkError,
        action: Action
    ) =
        item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    /**
     * Decryption uses the DTO's own metaInformation together with the key pair, sign factory and
     * certificate service.
     */
    override fun decrypt(dto: NotificationDTO, using: EgaKeyPair): Either<EgaError, NotificationDTO> {
        return encryptionFacade.decrypt(
            dto,
            dto.metaInformation, using, dataSignFactory, certificateService
        )
    }

    /**
     * Turns the items into the delete objects used for a batch delete.
     */
    fun toCloudantDeleteList(notificationList: List<NotificationItem>): List<CloudantDeleteObject> =
        converter.from(notificationList)

    override fun encrypt(
        dto: NotificationDTO,
        item: NotificationItem,
        using: EgaKeyPair
    ): Either<EgaError, NotificationDTO> =
        encryptionFacade.encrypt(dto, dto.metaDto, using, MetaDTOFactory.default) { encrypted, metaDTO ->
            val sortDate = encrypted.metaInformation?.sortDate?.takeIfNotBlank()
            encrypted.copy(metaInformation = metaDTO.copy(sortDate = sortDate ?: item.meta?.sortDate?.toDtoValue()))
        }

    /**
     * Decrypt and convert all contained items
     * returns a list of success and error elements
     */
    fun decryptAndConvert(
        dtoList: List<NotificationDTO>,
        using: EgaKeyPair
    ): List<Either<EgaError, NotificationItem>> {
        // Output keeps the input's order and size, one Either per DTO.
        return dtoList.map {
            // Exceptions thrown while decrypting or converting one entry become a Left through
            // ErrorType.exception, so the remaining entries are still processed.
            try {
                when (val result = decrypt(it, using)) {
                    is Either.Right -> Either.Right(toItem(result.value))
                    is Either.Left -> result
                }
            } catch (err: Exception) {
                Either.Left(ErrorType.exception(err))
            }
        }
    }
}
