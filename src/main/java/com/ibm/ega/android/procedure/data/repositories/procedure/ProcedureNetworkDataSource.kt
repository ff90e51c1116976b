/*
 * Fetches, searches and sends procedures through the generic StandardNetworkDataSource, which gets
 * the module path "procedures", fixed content headers and a private transformer for conversion,
 * encryption and server-flag marking. For encounter searches, singleJSONResponse builds the
 * request with a token and hands back the JSON and a key pair; the JSON is parsed into DTOs, each
 * is decrypted with that key pair, and the results become items. Checkup status goes the other
 * way: a request model is converted, serialized with Gson, POSTed, and each element of the
 * response list is converted on its own.
 */
package com.ibm.ega.android.procedure.data.repositories.procedure

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.data.StandardNetworkDataSourceTransformer
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.procedure.converter.CheckupStatusRequestConverter
import com.ibm.ega.android.procedure.converter.CheckupStatusResponseConverter
import com.ibm.ega.android.procedure.converter.ProcedureConverter
import com.ibm.ega.android.procedure.models.dto.CheckupStatusResponseDTO
import com.ibm.ega.android.procedure.models.dto.ProcedureDTO
import com.ibm.ega.android.procedure.models.item.CheckupExamination
import com.ibm.ega.android.procedure.models.item.CheckupStatus
import com.ibm.ega.android.procedure.models.item.CheckupStatusRequest
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import java.time.LocalDate
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Most constructor arguments go straight to the superclass or into the transformer; only the two
 * checkup converters are kept as fields, because status() is the only code that uses them.
 */
class ProcedureNetworkDataSource(
    baseUrl: String,
    session: Observable<SessionState>,
    httpClient: OkHttpClient,
    converter: ProcedureConverter,
    encryptionFacade: EncryptionFacade,
    gson: Gson,
    dataSignFactory: DataSignFactory,
    metaDTOFactory: MetaDTOFactory,
    private val checkupStatusRequestConverter: CheckupStatusRequestConverter,
    private val checkupStatusResponseConverter: CheckupStatusResponseConverter,
    certificateService: CertificateService
) : StandardNetworkDataSource<ProcedureDTO, Procedure>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    ProcedureDatasourceTransformer(
        encryptionFacade, converter, dataSignFactory, metaDTOFactory, certificateService
    ),
    gson
) {

    /**
     * Conversion is delegated to ProcedureConverter and cryptography to EncryptionFacade, so this
     * class adds only procedure-specific choices such as the sort date.
     */
    private class ProcedureDatasourceTransformer(
        private val encryptionFacade: EncryptionFacade,
        private val converter: ProcedureConverter,
        private val dataSignFactory: DataSignFactory,
        private val metaDTOFactory: MetaDTOFactory,
        private val certificateService: CertificateService
    ) : StandardNetworkDataSourceTransformer<ProcedureDTO, Procedure> {

        override fun toItem(dto: ProcedureDTO): Procedure = converter.to(dto)

        override fun toDto(item: Procedure): ProcedureDTO = converter.from(item)

        /**
         * Only the server flag changes; every other field of the procedure is copied unchanged.
         */
        override fun markAsSuccessfulRemoved(item: Procedure): Procedure =
            item.copy(serverFlag = item.serverFlag.toDeleted())

        /**
         * toError gets the current flag as well as the error and action, so the new flag can take
         * account of the previous state.
         */
        override fun markAsUnsuccessful(item: Procedure, exception: NetworkError, action: Action): Procedure =
            item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

        /**
         * Decryption reads the DTO's metaInformation and uses the sign factory and certificate
         * service.
         */
        override fun decrypt(dto: ProcedureDTO, using: EgaKeyPair): Either<EgaError, ProcedureDTO> =
            encryptionFacade.decrypt(
                dto,
                dto.metaInformation,
                using,
                dataSignFactory,
                certificateService
            )

        /**
         * After encryption the lambda gets the encrypted DTO and its meta, and fills in the meta's
         * sortDate before the DTO is returned.
         */
        override fun encrypt(dto: ProcedureDTO, item: Procedure, using: EgaKeyPair): Either<EgaError, ProcedureDTO> =
            encryptionFacade.encrypt(
                dto,
                dto.metaDto,
                using,
                metaDTOFactory
            ) { encryptedDto: ProcedureDTO, meta: MetaDTO ->
                // the procedure date is preferred, the meta sort date is the fallback
                val sortDate = item.date?.toDtoValue()
                    ?: (item.meta?.sortDate ?: throw IllegalArgumentException("The date of the Procedure is null.")).toDtoValue()
                // The whole metaInformation is replaced by the lambda's meta, with only sortDate
                // changed; if both the procedure date and the meta sort date are null, the
                // IllegalArgumentException above is thrown from inside this lambda.
                encryptedDto.copy(metaInformation = meta.copy(sortDate = sortDate))
            }

        /**
         * The anonymous TypeToken subclass keeps the generic type, so Gson can parse a
         * List<ProcedureDTO> and not a raw list.
         */
        override fun dtoType(): Type = dtoType.type

        override fun dtoListType(): Type = dtoListType.type
    }

    /**
     * The GET, POST and LIST headers all hold the same V2 procedure content type.
     */
    override fun contentHeader(): ContentHeader {
        return contentHeader
    }

    /**
     * Each parsed DTO records the URL it was fetched from as its reference.
     */
    override fun dtoFromResponse(of: Response): ProcedureDTO {
        return super.dtoFromResponse(of).copy(reference = of.request.url.toString())
    }

    /**
     * The limit is appended to the module path, so "procedures" becomes "procedures?limit=9999".
     */
    override fun listRequest(token: String, baseUrl: String, module: String): Request {
        return super.listRequest(token, baseUrl, "$module?limit=$DEFAULT_LIMIT")
    }

    /**
     * A failed decryption stays as an Either inside the list instead of failing the whole Single;
     * toItems then maps the list to items.
     */
    fun getByEncounterId(encounterId: String): Single<List<Either<EgaError, Procedure>>> {
        return singleJSONResponse { token -> requestByEncounterId(token, baseUrl, encounterId) }
            .flatMap { (json, egaKeyPair) ->
                Single.just(json)
                    .map { listDtoFromResponse(it) }
                    .map { it.map { dto -> transformer.decrypt(dto, egaKeyPair) } }
                    .map { it.toItems() }
            }
    }

    /**
     * The key pair from the response is ignored, because the status response is parsed as plain
     * JSON and is not decrypted.
     */
    fun status(
        examinations: List<CheckupExamination>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<List<Either<EgaError, CheckupStatus>>> =
        Single.just(
            CheckupStatusRequest(
                examinations,
                birthDate,
                gender
            )
        )
            .map { checkupStatusRequestConverter.from(it) }
            .map { gson.toJson(it) }
            .map { json -> json.toRequestBody(CHECKUP_STATUS_HEADER.toMediaTypeOrNull()) }
            .flatMap { postAsSingle -> singleJSONResponse { token -> preventativeCareStatus(token, baseUrl, postAsSingle) } }
            .flatMap { (json, _) ->
                Single.just(json)
                    .map { gson.fromJson<List<CheckupStatusResponseDTO>>(it.toReader(), object : TypeToken<List<CheckupStatusResponseDTO>>() {}.type) }
                    .map {
                        // Each DTO is converted inside its own try, so a DTO that throws becomes a
                        // Left made by ErrorType.exception and the other elements still convert.
                        it.map { dto ->
                            try {
                                Either.Right(checkupStatusResponseConverter.to(dto))
                            } catch (e: Exception) {
                                Either.Left(ErrorType.exception(e))
                            }
                        }
                    }
            }


    /**
     * The headers, paths and type tokens live here, so all instances share them.
     */
    companion object {
        /**
         * content-type when listing procedures.
         */
        const val LIST_HEADER = "application/vdn.ega.procedure.V2+json"
        const val POST_HEADER = "application/vdn.ega.procedure.V2+json"
        const val GET_HEADER = "application/vdn.ega.procedure.V2+json"
        const val CHECKUP_STATUS_HEADER = "application/vdn.ega.checkupstatus.V2+json"
        const val MODULE_PATH = "procedures"
        const val PATH_PROCEDURES_STATUS = "$MODULE_PATH/status"
        /**
         * Requests at most 9999 procedures in one list call.
         */
        const val DEFAULT_LIMIT = 9999

        private val contentHeader =
            ContentHeader(GET_HEADER, POST_HEADER, LIST_HEADER)

        /**
         * content class type of [ProcedureDTO]
         */
        private val dtoType = object : TypeToken<ProcedureDTO>() {}

        /**
         * content class type of List<[ProcedureDTO]>
         */
        private val dtoListType = object : TypeToken<List<ProcedureDTO>>() {}

        /**
         * HttpUrl.resolve treats "procedures/status" as relative, so a base ending in "api/" gives
         * "api/procedures/status", while a base without the trailing slash loses its last segment.
         * An unparsable base URL throws NetworkError.InvalidUrlException.
         */
        fun preventativeCareStatus(
            token: String,
            baseUrl: String,
            body: RequestBody
        ): Request = addAuthHeader(Request.Builder(), token)
            .header("Accept", CHECKUP_STATUS_HEADER)
            .post(body)
            .url(baseUrl.toHttpUrlOrNull()?.resolve("$PATH_PROCEDURES_STATUS") ?: throw NetworkError.InvalidUrlException)
            .build()

        /**
         * This builds a GET to "procedures/search" with an encounterId query parameter, which
         * OkHttp encodes. The Accept header is the same one used for single procedure reads.
         */
        private fun requestByEncounterId(
            token: String,
            baseUrl: String,
            encounterId: String
        ): Request = addAuthHeader(Request.Builder(), token)
            .header("Accept", GET_HEADER)
            .get()
            .url(
                baseUrl.toHttpUrlOrNull()
                    ?.resolve("$MODULE_PATH/search")
                    ?.newBuilder()
                    ?.addQueryParameter("encounterId", encounterId)
                    ?.build()
                    ?: throw NetworkError.InvalidUrlException
            )
            .build()
    }
}
