/*
 * Fetches one page of timeline items over HTTP and turns each entry into either a decrypted
 * TimelineItem or an error. The list method reads the current session and builds a request with
 * listRequest. It then runs the request and checks that it succeeded. Next, parseResponse reads
 * the pagination tokens from the headers and Gson-parses the body into container DTOs, which
 * decrypt hands to the TimelineMapper one by one. Failures in the request, the status check or
 * parsing fail the whole Single, while a failure for one item only becomes a Left entry in the
 * page. Each parsed response also pushes the filterFactory result into a BehaviorSubject that
 * availableFilters exposes.
 */
package com.ibm.ega.android.timeline.data.repositories

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.PaginatingDataSource
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingFilterQueryBuilder
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.model.PaginationTokens
import com.ibm.ega.android.common.model.toQueryParams
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.http.successfulResponseOrError
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.timeline.models.dto.TimelineContainerDTO
import com.ibm.ega.android.timeline.models.item.TimelineItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.Reader

/**
 * HTTP client supporting querying of timeline elements.
 * Responses are expected in JSON format.
 *
 * @property httpClient predefined HTTP client instance
 * @property baseUrl base URL used for HTTP requests
 * @property session observable with the current session state
 * @property encryptionFacade facade to perform encryption-related tasks
 * @property gson GSON object to parse JSON response payloads
 * @property errorMessageConverter converter for error messages
 */
class PaginatingTimelineNetworkDataSource(
    private val httpClient: OkHttpClient,
    private val baseUrl: String,
    private val session: Observable<SessionState>,
    private val mapper: TimelineMapper,
    private val filterFactory: ((response: Response) -> List<PaginatingFilter<TimelineItem>>) = { _ -> emptyList() },
    private val encryptionFacade: EncryptionFacade,
    private val gson: Gson = GsonFactory.timeline,
    private val errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>
) : PaginatingDataSource<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>> {

    /**
     * Filters reported by the last list response
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Not used as of now, all client implementations show all filter options")
    override fun availableFilters() = availableFiltersSubject.hide()

    // Starts with an empty list, so subscribers to availableFilters receive an empty filter list
    // before any page has been parsed.
    private val availableFiltersSubject = BehaviorSubject.createDefault<List<PaginatingFilter<TimelineItem>>>(emptyList())

    // Returns a page whose entries keep the order of the DTOs in the body, together with the
    // previous-end and next tokens taken from the response headers.
    override fun list(
        filter: PaginatingFilter<TimelineItem>,
        pagination: Pagination<out PaginationToken>
    ): Single<PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>> {
        // Only the first session state is used: if the session observable completes without
        // emitting, firstOrError fails with NoSuchElementException. If the state is not signed in,
        // the filter leaves an empty Maybe, and flatMapSingle then signals NoSuchElementException
        // instead of running a request.
        return session.firstOrError()
            .filter { it.isSignedIn() }
            .flatMapSingle { session ->
                Single.just(session)
                    .map { it.token().token }
                    // building request first since it can throw an exception
                    .map { token ->
                        listRequest(token, baseUrl, filter, pagination)
                    }
                    .flatMap { request ->
                        httpClient.singleRequest(request)
                    }
                    .map {
                        // Later steps read headers and body from the response returned here. Each
                        // DTO is then decrypted with the key pair of the session captured above.
                        // Because decrypt turns exceptions into Left values, toList yields one
                        // entry per DTO instead of failing the page.
                        it.successfulResponseOrError(gson, errorMessageConverter)
                    }
                    .map { response ->
                        parseResponse(response)
                    }
                    .flatMap { paginatedList ->
                        Observable.fromIterable(paginatedList)
                            .map { item ->
                                decrypt(item, session.keyPair())
                            }
                            .toList()
                            .map { items ->
                                PaginatedList(paginatedList.tokens, items)
                            }
                    }
            }
    }

    /**
     * Parses the response into a list of encrypted [TimelineContainerDTO]
     */
    internal fun parseResponse(response: Response): PaginatedList<TimelineContainerDTO, PaginationToken> {
        // Every parsed response replaces the filter list emitted to availableFilters; the default
        // factory always emits an empty list.
        filterFactory(response)?.let {
            availableFiltersSubject.onNext(it)
        }
        // the previous token points to the end of the previous page (next page is after the end of this previous page)
        val tokens = PaginationTokens(
            token(response, "X-Page-Previous-End-Token", false),
            token(response, "X-Page-Next-Token", true)
        )
        // get body as reader
        val body = response.toReader() ?: throw IOException("no response body")
        // Tokens are read from the headers before the body is consumed, and the whole body is
        // parsed at once, so a malformed body throws and fails the Single.
        return PaginatedList(tokens, parseListBody(body))
    }

    // The previous-end token is built with isEnd false and the next token with isEnd true; a
    // missing header passes null to PaginationToken.fromValue.
    private fun token(
        response: Response,
        name: String,
        isEnd: Boolean = false
    ): PaginationToken = PaginationToken.fromValue(token(response, name), isEnd)

    private fun token(
        response: Response,
        name: String
    ): String? {
        // The greedy regex removes everything from the first '[' to the last ']', so "tok42[a]"
        // becomes "tok42" and "a[1]b[2]" becomes "a"; a missing header yields null.
        return response.header(name)?.replace(Regex("\\[.+]"), "")
    }

    private fun parseListBody(reader: Reader): List<TimelineContainerDTO> {
        // dtoListType keeps the generic element type at runtime, so Gson builds
        // TimelineContainerDTO objects and not generic maps.
        return gson.fromJson<List<TimelineContainerDTO>>(reader, dtoListType.type)
    }

    /**
     * Decrypts an item
     */
    internal fun decrypt(item: TimelineContainerDTO, keyPair: EgaKeyPair): Either<EgaError, TimelineItem> {
        // The mapper already reports expected failures as Left; this catch also turns any
        // exception it throws into a Left, so one bad item cannot fail the page.
        return try {
            mapper.parseToItem(item, keyPair, encryptionFacade)
        } catch (e: Exception) {
            Either.Left(ErrorType.exception(e))
        }
    }

    companion object {

        /**
         * Records type filters in call order; build joins them as "typeFilters=a&typeFilters=b",
         * and with no types it returns an empty string that listRequest drops.
         */
        class QueryBuilder : PaginatingFilterQueryBuilder {
            private val types = ArrayList<String>()
            override fun addTypeFilter(type: String): QueryBuilder {
                types += type
                return this
            }

            override fun build(): String {
                return types.joinToString("&") {
                    "$TYPE_FILTERS=${it}"
                }
            }

        }

        private const val TYPE_FILTERS = "typeFilters"

        private val dtoListType = object : TypeToken<List<TimelineContainerDTO>>() {}

        /**
         * Sent as the Accept header on every list request.
         */
        internal const val LIST_CONTENT_TYPE =
            "application/vdn.ega.timeline.V6+json"

        /**
         * [Request] can be used to perform a network call using [OkHttpClient]
         */
        internal fun listRequest(
            token: String,
            baseUrl: String,
            filter: PaginatingFilter<TimelineItem>,
            pagination: Pagination<out PaginationToken>
        ): Request {
            // The filter writes its type filters into this builder through the
            // PaginatingFilterQueryBuilder callbacks.
            val builder = QueryBuilder().apply {
                filter.buildQuery(this)
            }
            val paginationQuery = pagination.toQueryParams()
            // The relative "timelines?query" is resolved against baseUrl, and blank parts are
            // dropped so no stray '&' appears. For example, types a and b plus pagination "p=1"
            // give "timelines?typeFilters=a&typeFilters=b&p=1". An unparsable baseUrl throws
            // InvalidUrlException, which becomes a Single error inside list.
            return Request.Builder()
                .addAuthHeader(token)
                .header("Accept", LIST_CONTENT_TYPE)
                .url(
                    (baseUrl.toHttpUrlOrNull()
                        ?.resolve(
                            "timelines?${
                                listOf(
                                    builder.build(),
                                    paginationQuery
                                ).filter { it.isNotBlank() }.joinToString("&")
                            }"
                        ) ?: throw NetworkError.InvalidUrlException)
                )
                .get()
                .build()
        }
    }

}
