/*
 * Reads and writes MedicalId records over HTTP by extending StandardNetworkDataSource with the
 * "medical-id" module path and a private transformer. The transformer maps between MedicalIdDTO
 * and MedicalId, gives Gson the DTO types and encrypts or decrypts DTOs through EncryptionFacade.
 * The base class receives it in its constructor. save adds a direct POST: it prepares a session,
 * builds the DTO and posts it as JSON with the versioned media type.
 */
package com.ibm.ega.medicalid.data.repositories

import arrow.core.Either

import com.google.gson.Gson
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
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.medicalid.converter.MedicalIdConverter
import com.ibm.ega.medicalid.models.dto.MedicalIdDTO
import com.ibm.ega.medicalid.models.item.MedicalId

import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implementation of [StandardNetworkDataSource] for getting [MedicalId] data
 *
 * @property httpClient [OkHttpClient]
 * @property baseUrl [String]
 * @property session [Observable<SessionState>]
 * @property encryptionFacade [EncryptionFacade]
 * @property converter [MedicalIdConverter]
 * @property dataSignFactory [DataSignFactory]
 * @property gson [Gson]
 * @property certificateService [CertificateService]
 *
 */
class MedicalIdNetworkDataSource(httpClient: OkHttpClient,
                                 baseUrl: String,
                                 session: Observable<SessionState>,
                                 encryptionFacade: EncryptionFacade,
                                 converter: MedicalIdConverter,
                                 dataSignFactory: DataSignFactory,
                                 gson: Gson, certificateService: CertificateService)
    : StandardNetworkDataSource<MedicalIdDTO, MedicalId>(
        baseUrl,
        MODULE_PATH,
        httpClient,
        session,
        MedicalIdDataSourceTransformer(encryptionFacade, converter, dataSignFactory, MetaDTOFactory.default, certificateService),
        gson
) {
    /**
     * These live in the companion because the superclass constructor call needs MODULE_PATH and a
     * transformer before any instance member exists.
     */
    companion object {
        /** Path for the medical-Id module */
        const val MODULE_PATH = "medical-id"

        /**
         * Versioned vendor media type. contentHeader puts it in every slot, so save's POST body
         * uses it too.
         */
        private const val V1_HEADER = "application/vnd.ega.dkv.medical-id.v1+json"
        /**
         * Anonymous TypeToken subclasses keep the generic type argument, which Gson needs because
         * List<MedicalIdDTO> is erased at runtime.
         */
        private val dtoListType = object : TypeToken<List<MedicalIdDTO>>() {}
        private val dtoType = object : TypeToken<MedicalIdDTO>() {}

        /**
         * Implementation of functions required by [StandardNetworkDataSource.NetworkDatasourceTransformer]
         */
        private class MedicalIdDataSourceTransformer(
                private val encryptionFacade: EncryptionFacade,
                private val medicalIdConverter: MedicalIdConverter,
                private val dataSignFactory: DataSignFactory = DataSignFactory(),
                private val metaDTOFactory: MetaDTOFactory,
                private val certificateService: CertificateService
        ) : StandardNetworkDataSource.NetworkDatasourceTransformer<MedicalIdDTO, MedicalId> {

            override fun toItem(dto: MedicalIdDTO): MedicalId = medicalIdConverter.to(dto)

            override fun dtoListType(): Type = dtoListType.type

            override fun toDto(item: MedicalId): MedicalIdDTO = medicalIdConverter.from(item)

            override fun dtoType(): Type = dtoType.type

            override fun idOf(item: MedicalId) = item.identifier

            /**
             * Keeps the item but replaces its serverFlag with the one toError derives from the
             * failure, the action and the previous flag.
             */
            override fun markAsUnsuccessful(item: MedicalId, exception: NetworkError, action: Action) =
                    item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

            override fun markAsSuccessfulRemoved(item: MedicalId) =
                    item.copy(serverFlag = item.serverFlag.toDeleted())

            /**
             * Falls back to "0" when the serverFlag has no revision id, so a revision string is
             * always returned.
             */
            override fun revisionOf(item: MedicalId) = item.serverFlag.revisionId() ?: "0"

            /**
             * After encryption, lastUpdate on the encrypted meta is set from the item's
             * lastUpdate, or from its creationDate when lastUpdate is absent. It becomes null when
             * item.meta is null.
             */
            override fun encrypt(dto: MedicalIdDTO, item: MedicalId, using: EgaKeyPair): Either<EgaError, MedicalIdDTO> =
                    encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { encryptedDto, encryptedMetaDto ->
                        encryptedDto.copy(metaInformation = encryptedMetaDto.copy(lastUpdate = item.meta?.lastUpdate?.toDtoValue() ?: item.meta?.creationDate?.toDtoValue()))
                    }

            /**
             * Reads the meta from metaInformation and passes dataSignFactory and
             * certificateService along. A failure comes back as the EgaError side of the Either.
             */
            override fun decrypt(dto: MedicalIdDTO, using: EgaKeyPair): Either<EgaError, MedicalIdDTO> {
                return encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)
            }
        }
    }

    override fun contentHeader(): ContentHeader {
        return ContentHeader(V1_HEADER, V1_HEADER, V1_HEADER)
    }

    /**
     * The response body is ignored and the input item is emitted on success, so nothing the server
     * returns reaches the caller. Errors from session preparation, DTO building or the request
     * fail the Single.
     */
    fun save(item: MedicalId): Single<MedicalId> {
        return prepareSession().flatMap { session ->
            toDTO(item, session).flatMap { dto ->
                responseOf { postRequest(it, baseUrl, module, toJson(dto).toRequestBody(contentHeader().postHeader.toMediaTypeOrNull())) }
            }.map { item }
        }
    }
}
