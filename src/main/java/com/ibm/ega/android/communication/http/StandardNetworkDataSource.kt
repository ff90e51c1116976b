/*
 * Implements a generic REST data source over OkHttp. Each operation builds a Request from baseUrl
 * and module and hands it to networkConnector, which supplies the session token and returns the
 * Response paired with an EgaKeyPair. The response is then run through the transformer, which
 * decrypts, converts or marks items. Create and update first obtain the SessionState so the item
 * can be encrypted, then post or put JSON and re-fetch the stored item through the Location
 * header. Failed single-item writes and deletes come back as items marked unsuccessful, not as
 * stream errors, while list wraps each element in its own Either.
 */
package com.ibm.ega.android.communication.http

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.DecryptFailedException
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Base [DataSource] for network resources.
 * This [DataSource] communicates over the provided [OkHttpClient] to a REST API.
 * The [D] is the serialized model
 * The [session] is the information regarding an open session.
 * The [errorMessageConverter] can be used to provide an custom implementation for converting ErrorMessageDTO to ErrorMessage
 */
abstract class StandardNetworkDataSource<D : Any, I : Any>(
    val baseUrl: String,
    val module: String,
    val httpClient: OkHttpClient,
    protected val session: Observable<SessionState>,
    val transformer: NetworkDatasourceTransformer<D, I>,
    val gson: Gson,
    val errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage> = ErrorMessageConverter(),
    val networkConnector: EgaNetworkConnector = NetworkConnector(
        httpClient,
        session,
        gson,
        errorMessageConverter
    )
) : DataSource<String, I, EgaError> {

    companion object {
        /** Use this for locationPathIndex to extract the last path segment of the path inside the Url.
         * E.g. "https://host.example/api/1.0/items/itemId" will be "itemId" with LOCATION_PATH_INDEX_LAST */
        const val LOCATION_PATH_INDEX_LAST = -1

        /**
         * Shared default instance returned by contentHeader() unless a subclass overrides it;
         * every field defaults to JSON.
         */
        private val contentHeader: ContentHeader = ContentHeader()

        fun extractIdFromLocationHeader(location: String, locationPathIndex: Int): String? {
            return if (locationPathIndex == -1) {
                location.toHttpUrlOrNull()?.pathSegments?.last()
            } else {
                location.toHttpUrlOrNull()?.pathSegments?.get(locationPathIndex)
            }
        }
    }

    /**
     * Only decrypt, dtoListType, dtoType and toItem must be implemented. The other members throw
     * UnsupportedOperationException by default, so a subclass must override those its operations
     * reach: remove needs idOf, revisionOf and markAsSuccessfulRemoved, create needs toDto and
     * encrypt, and update needs those plus idOf and revisionOf.
     */
    interface NetworkDatasourceTransformer<D, I> {

        fun decrypt(dto: D, using: EgaKeyPair): Either<EgaError, D>
        fun encrypt(dto: D, item: I, using: EgaKeyPair): Either<EgaError, D> {
            throw UnsupportedOperationException()
        }

        fun revisionOf(item: I): String {
            throw UnsupportedOperationException()
        }

        fun idOf(item: I): String {
            throw UnsupportedOperationException()
        }

        fun markAsSuccessfulRemoved(item: I): I {
            throw UnsupportedOperationException()
        }

        /**
         * These Type values tell Gson what to build, since the generic D is erased at runtime.
         */
        fun dtoListType(): Type
        fun dtoType(): Type
        /**
         * Called through copyUnSuccessful with the error built from a non-successful response and
         * the action that failed.
         */
        fun markAsUnsuccessful(item: I, exception: NetworkError, action: Action): I {
            throw UnsupportedOperationException()
        }

        fun toItem(dto: D): I
        fun toDto(item: I): D {
            throw UnsupportedOperationException()
        }
    }

    /**
     * Sends a DELETE to module/id with the item's revision in If-Match. The Single emits an item
     * either way: marked removed on success, marked unsuccessful with Action.Delete otherwise.
     */
    override fun remove(item: I): Single<I> {
        return responseOf { session ->
            deleteRequest(
                session,
                baseUrl,
                module,
                itemId = transformer.idOf(item),
                revision = transformer.revisionOf(item)
            )
        }
            .flatMap {
                // The response is kept here because the failure callable needs it after filter has
                // turned a non-successful response into an empty Maybe.
                val response = it.first
                Single.just(response)
                    .filter { it.isSuccessful }
                    .map { transformer.markAsSuccessfulRemoved(item) }
                    .switchIfEmpty(Maybe.fromCallable<I> { copyUnSuccessful(item, response, Action.Delete) }).toSingle()
            }
    }

    /**
     * predicate must be a DeleteFilter, since the request lambda casts it. Unlike remove, a failed
     * response becomes a stream error built by handleResponseError.
     */
    override fun <P> removeAll(predicate: P): Single<Boolean> {
        return responseOf { session ->
            deleteAllRequest(
                session, baseUrl, module,
                predicate as DeleteFilter
            )
        }
            .flatMap {
                if (it.first.isSuccessful) {
                    Single.just<Boolean>(true)
                } else {
                    Single.error(it.first.handleResponseError(gson, errorMessageConverter))
                }
            }
    }

    override fun get(id: String): Maybe<I> {
        return getDto(id).map { transformer.toItem(it) }
    }

    /**
     * A 404 yields an empty Maybe through maybeGetJSONResponse. Otherwise the body is parsed as
     * one D and decrypted with the key pair from the same response, and fold() turns the Either
     * from decryption into the stream's outcome.
     */
    private fun getDto(id: String): Maybe<D> {
        return maybeGetJSONResponse { session ->
            getRequest(
                session,
                baseUrl,
                module,
                id
            )
        }
            .flatMap {
                val response = it.first
                val keyPair = it.second
                Maybe.just(dtoFromResponse(response))
                    .map { decryptDto(it, keyPair) }
                    .fold()
            }
    }

    internal fun decryptDto(dto: D, keyPair: EgaKeyPair) =
        transformer.decrypt(dto, keyPair)

    override fun list(): Single<List<Either<EgaError, I>>> {
        return listDtos().map { dtos ->
            dtos.toItems()
        }
    }

    /**
     * Emits the decrypted DTOs themselves rather than items converted by toItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun export(): Single<List<Either<EgaError, Any>>> {
        return listDtos() as Single<List<Either<EgaError, Any>>>
    }

    /**
     * A Left from decryption passes through unchanged. An exception thrown by toItem becomes a
     * Left for that element only, so one bad entry does not fail the whole list.
     */
    fun List<Either<EgaError, D>>.toItems() =
        map { either ->
            try {
                either.map { dto ->
                    transformer.toItem(dto)
                }
            } catch (t: Throwable) {
                Either.Left(ErrorType.exception(t))
            }
        }

    private fun listDtos(): Single<List<Either<EgaError, D>>> {
        return singleJSONResponse { session ->
            listRequest(session, baseUrl, module)
        }
            .let {
                parseDtos(it)
            }
    }

    /**
     * A body that cannot be parsed as a list fails the whole Single. A decrypt call that throws is
     * caught per element and returned as a Left wrapping DecryptFailedException with the offending
     * DTO.
     */
    protected fun parseDtos(responsePair: Single<Pair<Response, EgaKeyPair>>) =
        responsePair.flatMap { (response, keyPair) ->
            Single.just(listDtoFromResponse(response))
                .map {
                    it.map {
                        try {
                            transformer.decrypt(it, keyPair)
                        } catch (e: Exception) {
                            Either.Left(ErrorType.exception(DecryptFailedException(e, it)))
                        }
                    }
                }
        }

    /**
     * POSTs the encrypted item to the module collection.
     */
    override fun create(item: I) = createOrUpdate(item) { session, baseUrl, module, body ->
        postRequest(
            session,
            baseUrl,
            module,
            body
        )
    }

    /**
     * PUTs to module/id with the item's revision in If-Match.
     */
    override fun update(item: I): Single<I> {
        return createOrUpdate(item) { session, baseUrl, module, body ->
            putRequest(
                session,
                baseUrl,
                module,
                body,
                transformer.idOf(item),
                transformer.revisionOf(item)
            )
        }
    }

    /**
     * prepareSession runs first because encryption needs the session key pair before the body
     * exists. Only then does responseOf request the token and send the JSON, with postHeader as
     * the body's media type, and the result goes to handleCreateOrUpdateResponse.
     */
    private fun createOrUpdate(item: I, request: (String, String, String, RequestBody) -> Request) =
        prepareSession()
            .flatMap { session ->
                toDTO(item, session)
                    .map { dto ->
                        responseOf { token ->
                            request(
                                token,
                                baseUrl,
                                module,
                                toJson(dto).toRequestBody(
                                    contentHeader().postHeader.toMediaTypeOrNull()
                                )
                            )
                        }
                    }
                    .flatMap { handleCreateOrUpdateResponse(it, item) }
            }

    /**
     * toDto is called as soon as this method runs. encrypt then receives both the plain DTO and
     * the original item, and fold() unwraps its Either.
     */
    protected fun toDTO(item: I, session: SessionState) = Single.just(transformer.toDto(item))
        .map {
            transformer.encrypt(it, item, session.keyPair())
        }
        .fold()

    /**
     * add [contentHeader] according to implementation
     */
    open fun contentHeader(): ContentHeader = contentHeader

    /**
     * Holds one Accept value per operation. postHeader also serves as the Accept value for PUT and
     * as the request body's media type.
     */
    data class ContentHeader(
        val listHeader: String = HTTP_CONTENT_TYPE_APPLICATION_JSON,
        val postHeader: String = HTTP_CONTENT_TYPE_APPLICATION_JSON,
        val getHeader: String = HTTP_CONTENT_TYPE_APPLICATION_JSON,
        val deleteHeader: String = HTTP_CONTENT_TYPE_APPLICATION_JSON,
        val deleteAllHeader: String = HTTP_CONTENT_TYPE_APPLICATION_JSON
    )

    /**
     * A successful write resolves to the server's stored copy through itemByResponse. A failed
     * write emits the original item marked unsuccessful with Action.Upload.
     */
    internal open fun handleCreateOrUpdateResponse(
        response: Single<Pair<Response, EgaKeyPair>>,
        item: I,
        locationPathIndex: Int = LOCATION_PATH_INDEX_LAST
    ): Single<I> = response
        .flatMap {
            if (it.first.isSuccessful)
                itemByResponse(it.first, item, locationPathIndex)
            else
                Single.just(copyUnSuccessful(item, it.first, Action.Upload))
        }

    /**
     * Reads the id from the Location header and fetches the item with get. If that GET returns
     * 404, the original item is marked unsuccessful using the write response. A Location that does
     * not parse fails with a NullPointerException from the non-null assertion, and a missing
     * header fails with LocationHeaderNotPresentException.
     */
    private fun itemByResponse(response: Response, oldItem: I, locationPathIndex: Int): Single<I> =
        Single.just(response)
            .flatMap {
                it
                    .header("Location")
                    .let { location ->
                        if (location != null) {
                            Single.just(location)
                                .map { extractIdFromLocationHeader(it, locationPathIndex)!! }
                                .flatMapMaybe { id ->
                                    get(id)
                                }
                                .switchIfEmpty(
                                    Maybe.fromCallable<I> {
                                        copyUnSuccessful(oldItem, it, Action.Upload)
                                    }
                                )
                                .toSingle()
                        } else {
                            Single.error(NetworkError.LocationHeaderNotPresentException)
                        }
                    }
            }

    /**
     * Only a non-successful 404 is dropped, giving an empty Maybe. For example, 200 and 500 both
     * continue to successfulResponseOrError while 404 completes empty.
     */
    fun maybeGetJSONResponse(requestFor: (String) -> Request): Maybe<Pair<Response, EgaKeyPair>> =
        responseOf(requestFor)
            .filter { it.first.isSuccessful || it.first.code != 404 }
            .map { it.first.successfulResponseOrError(gson, errorMessageConverter) to it.second }

    /**
     * Same response handling as above, but the value is discarded so callers see only completion
     * or error.
     */
    fun completableJSONResponse(requestFor: (String) -> Request): Completable =
        responseOf(requestFor).map { it.first.successfulResponseOrError(gson, errorMessageConverter) to it.second }

            .ignoreElement()

    protected fun copyUnSuccessful(item: I, response: Response, action: Action): I =
        transformer.markAsUnsuccessful(item, response.handleResponseError(gson, errorMessageConverter), action)

    fun toJson(dto: D): String = gson.toJson(dto)

    /**
     * Open so subclasses can parse single-item bodies differently; list bodies always go through
     * listDtoFromResponse.
     */
    open fun dtoFromResponse(of: Response): D = gson.fromJson<D>(of.toReader(), transformer.dtoType())

    fun listDtoFromResponse(of: Response): List<D> =
        gson.fromJson<List<D>>(of.toReader(), transformer.dtoListType())

    open fun listRequest(token: String, baseUrl: String, module: String): Request =
        baseUrl.toHttpUrlOrNull()?.resolve(module)?.let {
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader().listHeader)
                .url(it)
                .get()
                .build()
        } ?: throw NetworkError.InvalidUrlException

    fun postRequest(token: String, baseUrl: String, module: String, body: RequestBody): Request =
        baseUrl.toHttpUrlOrNull()?.resolve(module)?.let {
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader().postHeader)
                .post(body)
                .url(it)
                .build()
        } ?: throw NetworkError.InvalidUrlException

    /**
     * Per standard HTTP, If-Match makes the server apply the PUT only if the stored revision
     * matches.
     */
    private fun putRequest(
        token: String,
        baseUrl: String,
        module: String,
        body: RequestBody,
        itemId: String,
        revision: String
    ): Request =
        baseUrl.toHttpUrlOrNull()?.resolve("$module/$itemId")?.let {
            Request.Builder().addAuthHeader(token)
                .header("If-Match", revision)
                .header(HTTP_ACCEPT, contentHeader().postHeader)
                .put(body)
                .url(it)
                .build()
        } ?: throw NetworkError.InvalidUrlException

    fun getRequest(token: String, baseUrl: String, module: String, itemId: String): Request =
        baseUrl.toHttpUrlOrNull()?.resolve("$module/$itemId")?.let {
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader().getHeader)
                .get()
                .url(it)
                .build()
        } ?: throw NetworkError.InvalidUrlException

    protected fun deleteRequest(
        token: String,
        baseUrl: String,
        module: String,
        itemId: String,
        revision: String
    ) =
        baseUrl.toHttpUrlOrNull()?.resolve("$module/$itemId")?.let {
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader().deleteHeader)
                .header("If-Match", revision)
                .delete()
                .url(it)
                .build()
        } ?: throw NetworkError.InvalidUrlException

    /**
     * The query is built by string concatenation. For deleteMode X, includeRelations true and a
     * null typeFilter, the path is "module?filter=X&includeRelations=true". Here a null from
     * resolve also falls through to InvalidUrlException.
     */
    protected fun deleteAllRequest(
        token: String,
        baseUrl: String,
        module: String,
        filter: DeleteFilter
    ): Request {
        return baseUrl.toHttpUrlOrNull()?.let {
            val mode = filter.deleteMode
            val incRels = filter.includeRelations.let {
                if (it == null) "" else "&includeRelations=$it"
            }
            val typeFilters = filter.typeFilter.let {
                if (it == null) "" else "&typeFilters=$it"
            }
            it.resolve("$module?filter=$mode$incRels$typeFilters")?.let { url ->
                Request.Builder()
                    .addAuthHeader(token)
                    .header(HTTP_ACCEPT, contentHeader().deleteAllHeader)
                    .delete()
                    .url(url)
                    .build()
            }
        } ?: throw NetworkError.InvalidUrlException
    }

    /**
     * The remaining request helpers delegate to networkConnector, which owns token handling and
     * execution.
     */
    fun singleJSONResponse(requestFor: (String) -> Request) = networkConnector.singleJSONResponse(requestFor)

    fun prepareSession(): Single<SessionState> = networkConnector.prepareSession()

    fun responseOf(requestFor: (String) -> Request) =
        networkConnector.responseOf(requestFor)
}
