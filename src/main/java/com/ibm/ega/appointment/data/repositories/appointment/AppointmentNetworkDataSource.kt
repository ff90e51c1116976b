/*
 * Reads and writes appointments through a v2 HTTP API by plugging appointment-specific conversion,
 * encryption and sync-status handling into the generic network data source. A private transformer
 * converts between DTOs and items, decrypts incoming DTOs and encrypts outgoing ones, and stamps
 * the item's start time into the metadata as its sort date. A search by procedure id sends an
 * encounterId query, decrypts the response with the key that arrives alongside it, and then
 * converts it to an item. Bulk removal by predicate is refused.
 */
package com.ibm.ega.appointment.data.repositories.appointment

import arrow.core.Either

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.appointment.converter.AppointmentConverter
import com.ibm.ega.appointment.models.dto.AppointmentDTO
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.encryption.engine.DataSignFactory

import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.Type

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Network data source implementation for [Appointment].
 *
 * Resource path segment is `appointments`.
 *
 * Endpoint is v2
 *
 * @param httpClient the [OkHttpClient] to use
 * @param baseUrl the base URL of the request
 * @param gson instance of Gson used for de-/serializing [Appointment] objects
 */
class AppointmentNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    converter: AppointmentConverter,
    encryptionFacade: EncryptionFacade,
    dataSignFactory: DataSignFactory = DataSignFactory(),
    metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
    gson: Gson = GsonFactory.default,
    certificateService: CertificateService
) : StandardNetworkDataSource<AppointmentDTO, Appointment>(
    baseUrl, "appointments", httpClient, session, AppointmentDatasourceTransformer(
        converter,
        encryptionFacade,
        dataSignFactory,
        metaDTOFactory,
        certificateService
    ), gson
) {

    /**
     * Shared by every instance, so the type tokens and header objects are built once.
     */
    companion object {

        /**
         * Leading server module path segment.
         */
        internal const val MODULE_PATH = "appointment"
        /**
         * Sent as the Accept header of the search request and used for all three values of the
         * ContentHeader below.
         */
        private const val V2_HEADER = "application/vdn.ega.appointment.V2+json"

        /**
         * The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
         * build typed DTOs instead of raw maps.
         */
        private val dtoType = object : TypeToken<AppointmentDTO>() {}
        /**
         * Without this token, a list response would deserialize to a list of untyped maps rather
         * than AppointmentDTO objects.
         */
        private val dtoListType = object : TypeToken<List<AppointmentDTO>>() {}

        /**
         * A single instance is returned by contentHeader() for every request.
         */
        private val contentHeader = ContentHeader(V2_HEADER, V2_HEADER, V2_HEADER)

        /**
         * Resolving "appointment/search" as a relative reference means a base path ending in /api/
         * yields /api/appointment/search, while /api without the trailing slash yields
         * /appointment/search. An unparsable base URL makes the chain null, which throws
         * InvalidUrlException.
         */
        private fun requestByProcedureId(token: String, baseUrl: String, procedureId: String): Request {
            // the procedure id is added as an encoded query parameter
            return baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/search")
                ?.newBuilder()?.addQueryParameter("encounterId", procedureId)?.build()?.let {
                // A plain GET with no body, so only the auth token and Accept header are set.
                Request.Builder()
                    .addAuthHeader(token)
                    .header("Accept", V2_HEADER)
                    .url(it)
                    .get()
                    .build()

            } ?: throw NetworkError.InvalidUrlException
        }

        /**
         * Transformer used for data source operations.
         */
        private class AppointmentDatasourceTransformer(
            private val converter: AppointmentConverter,
            private val encryptionFacade: EncryptionFacade,
            private val dataSignFactory: DataSignFactory = DataSignFactory(),
            private val metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
            private val certificateService: CertificateService
        ) : NetworkDatasourceTransformer<AppointmentDTO, Appointment> {

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type

            /**
             * Conversion in both directions is delegated entirely to the injected converter.
             */
            override fun toItem(dto: AppointmentDTO): Appointment = converter.to(dto)

            override fun toDto(item: Appointment): AppointmentDTO = converter.from(item)

            /**
             * The item's identifier is the id the base class uses for the item's resource.
             */
            override fun idOf(item: Appointment): String = item.identifier

            /**
             * When serverFlag holds no revision id, "0" is reported instead of null.
             */
            override fun revisionOf(item: Appointment): String = item.serverFlag.revisionId() ?: "0"

            /**
             * Returns a copy whose flag is marked deleted; the passed item itself is not modified.
             */
            override fun markAsSuccessfulRemoved(item: Appointment) = item.copy(
                serverFlag = item.serverFlag.toDeleted()
            )

            /**
             * The current flag is passed into toError alongside the error and the attempted
             * action, and the result replaces it on a copy.
             */
            override fun markAsUnsuccessful(
                item: Appointment,
                exception: NetworkError,
                action: Action
            ): Appointment = item.copy(
                serverFlag = item.serverFlag.toError(exception, action, serverFlag = item.serverFlag)
            )

            /**
             * The DTO's own metaInformation supplies the metadata for decryption; failures come
             * back as Left instead of being thrown.
             */
            override fun decrypt(
                dto: AppointmentDTO,
                using: EgaKeyPair
            ): Either<EgaError, AppointmentDTO> =
                encryptionFacade.decrypt(
                    dto,
                    dto.metaInformation,
                    using,
                    dataSignFactory,
                    certificateService
                )

            /**
             * The callback rebuilds the encrypted DTO with the returned metadata, setting sortDate
             * from item.start. A null start leaves sortDate null.
             */
            override fun encrypt(
                dto: AppointmentDTO,
                item: Appointment,
                using: EgaKeyPair
            ): Either<EgaError, AppointmentDTO> =
                encryptionFacade.encrypt(
                    dto,
                    dto.metaDto,
                    using,
                    metaDTOFactory
                ) { encrypted: AppointmentDTO, metaDTO: MetaDTO ->
                    encrypted.copy(metaInformation = metaDTO.copy(
                        sortDate = item.start?.toDtoValue()
                    ))
                }
        }

    }

    /**
     * Returns optional [ContentHeader] used for setting headers in HTTP requests.
     *
     * @return the [ContentHeader] used for setting headers in HTTP requests.
     */
    override fun contentHeader() = contentHeader


    /**
     * The token-to-request lambda is handed to singleJSONResponse, which emits the response paired
     * with a key. The DTO parsed from that response is decrypted with this key, so a decryption
     * error surfaces as Left rather than as an error of the Single.
     */
    fun getByProcedureId(procedureId: String): Single<Either<EgaError, Appointment>> =
        singleJSONResponse {
            // The lambda's parameter is the token, which goes into the auth header.
            requestByProcedureId(it, baseUrl, procedureId)
        }.flatMap { (response: Response, signKey: EgaKeyPair) ->
            Single.just(response).map { dtoFromResponse(it) }.map { dto ->
                transformer.decrypt(dto, signKey).map { transformer.toItem(it) }
            }
        }

    /**
     * Always fails with UnsupportedOperationException, whatever the predicate, and sends no
     * request.
     */
    override fun <P> removeAll(predicate: P): Single<Boolean> =
        Single.error(UnsupportedOperationException())
}
