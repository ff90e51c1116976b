/*
 * Adapts questionnaire response resources to the generic network data source. It converts between
 * domain items and DTOs through the converter, and routes encryption and decryption through the
 * encryption facade. It writes removal and failure outcomes onto a copy of each item's server
 * flag, and exposes Gson Type objects for a single DTO and a DTO list.
 */
package com.ibm.ega.android.anamnesis.data.repositories.anamnesis

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireResponseResourceConverter
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.health.common.utils.takeIfNotBlank
import java.lang.reflect.Type

class AnamnesisNetworkDataSourceTransformer(
    private val converter: QuestionnaireResponseResourceConverter,
    private val encryptionFacade: EncryptionFacade,
    private val dataSignFactory: DataSignFactory,
    private val metaDTOFactory: MetaDTOFactory,
    private val certificateService: CertificateService
) :
    StandardNetworkDataSource.NetworkDatasourceTransformer<QuestionnaireResponseResourceDTO, QuestionnaireResponseResource> {

    /**
     * Passes the DTO's own meta information, together with the sign factory and certificate
     * service, to the facade, and returns the facade's Either as is, with errors on the left.
     */
    override fun decrypt(
        dto: QuestionnaireResponseResourceDTO,
        using: EgaKeyPair
    ): Either<EgaError, QuestionnaireResponseResourceDTO> =
        encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)

    // The sort date is taken from the encrypted DTO's meta information, falling back to the item's meta
    override fun encrypt(
        dto: QuestionnaireResponseResourceDTO,
        item: QuestionnaireResponseResource,
        using: EgaKeyPair
    ): Either<EgaError, QuestionnaireResponseResourceDTO> =
        encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory, { encryptedDto, encryptedMetaDTO ->
            encryptedDto.copy(
                metaInformation = encryptedMetaDTO.copy(
                    sortDate = encryptedDto.metaInformation?.sortDate?.takeIfNotBlank() ?: item.meta?.sortDate?.toDtoValue()
                )
            )
        })

    /**
     * Only the server flag is replaced; the copy keeps every other field of the item.
     */
    override fun markAsSuccessfulRemoved(item: QuestionnaireResponseResource): QuestionnaireResponseResource {
        return item.copy(
            serverFlag = item.serverFlag.toDeleted()
        )
    }

    /**
     * The item's current server flag is passed to toError as its third argument, alongside the
     * network error and the action that failed.
     */
    override fun markAsUnsuccessful(
        item: QuestionnaireResponseResource,
        exception: NetworkError,
        action: Action
    ): QuestionnaireResponseResource {
        return item.copy(
            serverFlag = item.serverFlag.toError(
                exception,
                action,
                item.serverFlag
            )
        )
    }

    override fun idOf(item: QuestionnaireResponseResource): String = item.identifier

    /**
     * When the server flag yields no revision id, "0" is returned, so this method never returns
     * null.
     */
    override fun revisionOf(item: QuestionnaireResponseResource): String =
        item.serverFlag.revisionId() ?: "0"

    override fun toItem(dto: QuestionnaireResponseResourceDTO): QuestionnaireResponseResource = converter.to(dto)

    override fun toDto(item: QuestionnaireResponseResource): QuestionnaireResponseResourceDTO = converter.from(item)

    /**
     * An anonymous TypeToken subclass keeps the full List<QuestionnaireResponseResourceDTO> type,
     * which a plain class literal would lose to type erasure.
     */
    override fun dtoListType(): Type = object : TypeToken<List<QuestionnaireResponseResourceDTO>>() {}.type

    /**
     * Uses the same TypeToken mechanism for a single DTO, so that both type methods return Type
     * values of the same kind.
     */
    override fun dtoType(): Type = object : TypeToken<QuestionnaireResponseResourceDTO>() {}.type
}
