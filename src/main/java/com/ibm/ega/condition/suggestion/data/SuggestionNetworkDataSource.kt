/*
 * Sends suggestions to the remote "conditions/suggestions" endpoint, building on the shared
 * network data source. The companion transformer gives that base class the Gson types it needs. It
 * also supplies the converter calls, the identity and revision of an item, and the ways to mark an
 * item removed or failed. Encryption and decryption of DTOs are delegated to the encryption
 * facade. On every save, the session is prepared first, then the item is converted to a DTO for
 * that session, then the DTO is posted as JSON.
 */
package com.ibm.ega.condition.suggestion.data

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
import com.ibm.ega.condition.suggestion.converter.SuggestionConverter
import com.ibm.ega.condition.suggestion.models.dto.SuggestionDTO
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * Suggestion Networkdatasource to handle retrieving, saving and deleting data from the remote data source
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class SuggestionNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    encryptionFacade: EncryptionFacade,
    converter: SuggestionConverter,
    dataSignFactory: DataSignFactory,
    gson: Gson,
    certificateService: CertificateService
) : StandardNetworkDataSource<SuggestionDTO, Suggestion>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    SuggestionDataSourceTransformer(
        converter,
        encryptionFacade,
        dataSignFactory,
        MetaDTOFactory.default,
        certificateService
    ),
    gson
) {

    /**
     * Posts a Suggestion item to the remote data source
     *
     * @param item The suggestion item
     * @return Single emitting the given item if the post was successful, otherwise the error
     */
    fun save(item: Suggestion): Single<Suggestion> = prepareSession()
        .flatMap { session ->
            toDTO(item, session)
                .flatMap { dto ->
                    responseOf {
                        // The DTO is serialized to JSON and posted to the module path under
                        // baseUrl, with the content type taken from contentHeader().postHeader.
                        // The following map discards the response value and emits the item that
                        // was passed in.
                        postRequest(it, baseUrl, module, toJson(dto).toRequestBody(contentHeader().postHeader.toMediaTypeOrNull()))
                    }
                }
                .map { item }
        }

    companion object {

        /**
         * Passed to the base class as its module path, so every request goes under this segment of
         * baseUrl.
         */
        internal const val MODULE_PATH = "conditions/suggestions"

        /**
         * Anonymous TypeToken subclasses keep the generic argument at runtime, so Gson can build a
         * typed list despite erasure.
         */
        private val dtoListType = object : TypeToken<List<SuggestionDTO>>() {}

        private val dtoType = object : TypeToken<SuggestionDTO>() {}

        /**
         * The base class calls this for every type lookup, conversion and encryption step. Both
         * conversion directions go through the same SuggestionConverter.
         */
        private class SuggestionDataSourceTransformer(
            private val suggestionConverter: SuggestionConverter,
            private val encryptionFacade: EncryptionFacade,
            private val dataSignFactory: DataSignFactory = DataSignFactory(),
            private val metaDTOFactory: MetaDTOFactory,
            private val certificateService: CertificateService
        ) : StandardNetworkDataSource.NetworkDatasourceTransformer<SuggestionDTO, Suggestion> {

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type

            override fun toItem(dto: SuggestionDTO) = suggestionConverter.to(dto)

            override fun toDto(item: Suggestion) = suggestionConverter.from(item)

            /**
             * The item's identifier serves as its remote id.
             */
            override fun idOf(item: Suggestion) = item.identifier

            /**
             * When the server flag holds no revision, "0" is reported, so a revision string is
             * never null.
             */
            override fun revisionOf(item: Suggestion) = item.serverFlag.revisionId() ?: "0"

            /**
             * Returns a copy carrying the deleted flag; the passed item itself is left as it was.
             */
            override fun markAsSuccessfulRemoved(item: Suggestion) = item.copy(serverFlag = item.serverFlag.toDeleted())

            /**
             * Returns a copy; the current server flag is also passed to toError, next to the error
             * and the action that failed.
             */
            override fun markAsUnsuccessful(item: Suggestion, exception: NetworkError, action: Action) =
                item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

            /**
             * Decryption works from the DTO's own metaInformation, with the sign factory and
             * certificate service.
             */
            override fun decrypt(dto: SuggestionDTO, using: EgaKeyPair) =
                encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)

            override fun encrypt(dto: SuggestionDTO, item: Suggestion, using: EgaKeyPair): Either<EgaError, SuggestionDTO> =
                encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { encrypted, metaDTO ->
                    val lastUpdate =
                        item.meta?.lastUpdate?.toDtoValue() ?: item.meta?.creationDate?.toDtoValue() // important update meta data
                    // lastUpdate comes from the item's meta lastUpdate and falls back to its
                    // creationDate. If the item has no meta, or neither value is set, lastUpdate
                    // on the new meta is null.
                    encrypted.copy(metaInformation = metaDTO.copy(lastUpdate = lastUpdate))
                }
        }
    }
}
