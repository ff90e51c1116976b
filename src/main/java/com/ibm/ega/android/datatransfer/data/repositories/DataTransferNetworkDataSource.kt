/*
 * Exchanges data-transfer records with the backend over OkHttp and Gson, exposed as RxJava
 * Singles. Every public operation starts from token(), which reads the session's first state and
 * requires it to be signed in. A companion builder then turns the token into a request, and the
 * client executes it. Responses with an unexpected content type or status become errors, and
 * bodies are parsed into DataExportDTO lists with the shared Gson instance.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.rx.errorIf
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.isSuccessfulContentType
import com.ibm.ega.android.communication.http.noCache
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.datatransfer.models.DataTransferState
import com.ibm.ega.android.datatransfer.models.converter.DataTransferStateConverter
import com.ibm.ega.android.datatransfer.models.dto.DataExportDTO
import com.ibm.ega.android.datatransfer.models.dto.DataPoolJsonAdapter
import com.ibm.ega.android.datatransfer.models.dto.ExportStateJsonAdapter
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.health.common.gson.buildGson
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Handles network communication with EGA backend and [DataTransferState].
 */
class DataTransferNetworkDataSource(
    private val httpClient: OkHttpClient,
    private val dataTransferUrl: String,
    private val session: Observable<SessionState>,
    private val errorMessageConverter: ErrorMessageConverter,
    internal val dataTransferStateConverter: DataTransferStateConverter
) : Exportable<EgaError, DataExportDTO> {


    companion object {
        const val DATA_EXCHANGE_ENDPOINT = "exportContainerRequest"

        /**
         * Read by listDTOs. list treats a missing header as 0, and a non-numeric value fails the
         * Single with NumberFormatException from toInt.
         */
        const val HEADER_PARAM_TOTAL_COUNT = "x-total-count"

        /**
         * listRequest sends this as Accept, and listDTOs accepts only responses carrying it.
         * exportRequest sends no Accept header, and exportDTOs expects application/json instead.
         */
        const val HTTP_CONTENT_TYPE_APPLICATION_DATA_EXPORT_JSON: String = "application/vdn.ega.dataExport.V3+json"

        /**
         * Gson needs the captured List<DataExportDTO> type because the element type is erased at
         * runtime.
         */
        private val dtoListType = object : TypeToken<List<DataExportDTO>>() {}
        private const val QUERY_PARAM_DATA_POOLS = "datapools"
        private const val QUERY_PARAM_EXPORT_FILTER = "filter"

        /**
         * Registers the adapters so that DataPool and ExportState values in the JSON go through
         * DataPoolJsonAdapter and ExportStateJsonAdapter.
         */
        private val gsonConverter = buildGson(false) {
            registerTypeAdapter(DataPool::class.java, DataPoolJsonAdapter())
            registerTypeAdapter(ExportState::class.java, ExportStateJsonAdapter())
        }

        /**
         * Returns a Request for [DATA_EXCHANGE_ENDPOINT] to download all data from the given [baseUrl].
         * In order to authenticate, the [tokenHeader] value is used.
         */
        @Suppress("unused")
        private fun exportRequest(tokenHeader: String, baseUrl: String) = Request.Builder().apply {
            addAuthHeader(this, tokenHeader)
            noCache()
            url(
                (baseUrl.toHttpUrlOrNull()?.resolve("${DATA_EXCHANGE_ENDPOINT}?$QUERY_PARAM_EXPORT_FILTER=ALL")
                    ?: throw NetworkError.InvalidUrlException)
            )
            get()

        }.build()

        /**
         * Returns a Request for [DATA_EXCHANGE_ENDPOINT] to download all data from the given [baseUrl].
         * In order to authenticate, the [tokenHeader] value is used.
         *
         * Also filters according to [QUERY_PARAM_DATA_POOLS] and [QUERY_PARAM_EXPORT_FILTER] parameters.
         */
        private fun listRequest(tokenHeader: String, baseUrl: String, exportFilter: String) =
            Request.Builder().apply {
                addAuthHeader(this, tokenHeader)
                noCache()
                header("Accept", HTTP_CONTENT_TYPE_APPLICATION_DATA_EXPORT_JSON)
                // Repeats the datapools parameter once per pool, seven in all, then appends the
                // caller's filter unchanged.
                url(
                    baseUrl.toHttpUrlOrNull()?.resolve(
                        "$DATA_EXCHANGE_ENDPOINT?" +
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.MedicationDispense.jsonValue()}&" +
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.AmbulantClaim.jsonValue()}&" +
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.DentalClaim.jsonValue()}&" +
                                //Add Disability
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.Disability.jsonValue()}&" +

                                //Adding Hospital Claims
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.HospitalClaim.jsonValue()}&" +

                                //Adding Core Data
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.CoreData.jsonValue()}&" +

                                //Add Extended Core Data
                                "$QUERY_PARAM_DATA_POOLS=${DataPool.ExtendedCoreData.jsonValue()}&" +

                                "$QUERY_PARAM_EXPORT_FILTER=$exportFilter"
                    ) ?: throw NetworkError.InvalidUrlException
                )
                get()
            }.build()

        /**
         * Returns a Request for [DATA_EXCHANGE_ENDPOINT] to mark [dataExportItemId] as read with a PATCH Request.
         * It uses the [dataExportItemRevision] as If-Match headers value.
         * In order to authenticate, the [tokenHeader] value is used.
         */
        private fun readRequest(
            tokenHeader: String,
            baseUrl: String,
            dataExportItemId: String,
            dataExportItemRevision: String
        ) = Request.Builder().apply {
            addAuthHeader(
                builder = this,
                tokenHeader = tokenHeader
            )
            // Unlike the other builders, this appends path segments instead of resolving a
            // reference, so the item id becomes its own encoded segment and no query string is
            // added.
            url(
                baseUrl.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addPathSegment(DATA_EXCHANGE_ENDPOINT)
                    ?.addPathSegment(dataExportItemId)
                    ?.build()
                    ?: throw NetworkError.InvalidUrlException
            )
            // Makes the PATCH conditional on the server still holding this revision of the item.
            addHeader("If-Match", dataExportItemRevision)
            // OkHttp rejects a PATCH without a body, so an empty byte array with no media type is
            // sent.
            val sentBodyObject = RequestBody.create(null, ByteArray(0))
            patch(sentBodyObject)
        }.build()
    }

    /**
     * Parsing failures fail the whole Single, so every emitted element is a Right.
     */
    override fun export(): Single<List<Either<EgaError, DataExportDTO>>> = exportDTOs().map { it.map { Either.Right(it) } }

    private fun exportDTOs(): Single<List<DataExportDTO>> =
        token()
            .map { exportRequest(it, dataTransferUrl) }
            .flatMapSingle {
                // If token() is empty because the session is not signed in, Maybe.flatMapSingle
                // signals NoSuchElementException and no request is made.
                httpClient.singleRequest(it)
            }.errorIf(
                error = { response ->
                    response.handleResponseError(gsonConverter, errorMessageConverter)
                },
                onlyIf = { response ->
                    !response.isSuccessfulContentType("application/json")
                }
            )
            .map { response ->
                return@map response
                    .toReader()
            }
            .map {
                // Reads the body as a JSON array. A body that does not parse makes Gson throw,
                // which fails the Single.
                gsonConverter.fromJson<List<DataExportDTO>>(it, dtoListType.type)
            }

    private fun listDTOs(exportFilter: String): Single<Pair<List<DataExportDTO>, String?>> =
        token()
            .map { listRequest(it, dataTransferUrl, exportFilter) }
            .flatMapSingle {
                httpClient.singleRequest(it)
            }.errorIf(
                error = { response ->
                    response.handleResponseError(gsonConverter, errorMessageConverter)
                },
                onlyIf = { response ->
                    !response.isSuccessfulContentType(HTTP_CONTENT_TYPE_APPLICATION_DATA_EXPORT_JSON)
                }
            )
            .map { it.toReader() to it.header(HEADER_PARAM_TOTAL_COUNT) }
            .map {
                gsonConverter.fromJson<List<DataExportDTO>>(it.first, dtoListType.type) to it.second
            }

    /**
     * Maps a list of [DataExportDTO] to [DataTransferState].
     * Emits [DataTransferState.NoInitialDataTransfer] if the list is empty and the total count is 0.
     */
    fun list(exportFilter: String = "NOT_DELIVERED"): Single<List<DataTransferState>> = listDTOs(exportFilter)
        .map {
            // A missing header counts as 0. The result is kept only when DTOs exist or the count
            // is non-zero; otherwise the filter empties it and switchIfEmpty emits
            // NoInitialDataTransfer. For example, no DTOs with header "0" or no header gives
            // [NoInitialDataTransfer], no DTOs with header "3" gives an empty list, and two DTOs
            // with header "0" gives two converted states.
            Pair(it.first, (it.second ?: "0").toInt())
        }
        .flatMap { (dtos, transferCount) ->

            Single.just(dtos)
                .map {
                    it.map {
                        // Converts each DTO together with the same total count, so every resulting
                        // state receives the response-wide count.
                        dataTransferStateConverter.to(it to transferCount)
                    }
                }
                .map { it to transferCount }
        }
        .filter { it.first.isNotEmpty() || it.second != 0 }
        .map { it.first }
        .switchIfEmpty(Single.just(listOf(DataTransferState.NoInitialDataTransfer)))

    /**
     * Marks [dataTransferItem] as read and emits it on success, otherwise the converted response error.
     */
    fun markAsRead(dataTransferItem: DataTransferState.DataTransferItem): Single<DataTransferState> =
        token()
            .map {
                readRequest(
                    it,
                    dataTransferUrl,
                    dataTransferItem.id,
                    dataTransferItem.revision
                )
            }.flatMapSingle {
                // Only a successful status re-emits the same item as a DataTransferState. Any
                // other status ends with the error built by handleResponseError.
                httpClient.singleRequest(it)
            }
            .flatMap { result ->
                Single.just(result)
                    .filter { it.isSuccessful }
                    .map { dataTransferItem as DataTransferState }
                    .toSingleOrError(result.handleResponseError(gsonConverter, errorMessageConverter))
            }

    /**
     * Only the session's first emitted state is used, so a later sign-in does not reach a call
     * already in progress. A signed-out state yields an empty Maybe.
     */
    private fun token() = session
        .firstOrError()
        .filter { it.isSignedIn() }
        .map { it.token().token }
}
