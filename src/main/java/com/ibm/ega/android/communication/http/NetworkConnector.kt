/*
 * Sends authenticated HTTP requests to a backend through OkHttp and exposes each one as an RxJava
 * Single. Every request goes through responseOfRaw. It takes the first SessionState, fails unless
 * it is signed in, hands the session token to a caller-supplied request factory, and runs the
 * request with singleRequest. The doX helpers build typed requests with an auth header and an
 * Accept header, and pair each response with the session's key pair. The JSON variants
 * additionally pass responses through successfulResponseOrError, which is given Gson and the
 * error-message converter.
 */
package com.ibm.ega.android.communication.http

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * This class communicates with the backend services via HTTP(S).
 *
 * @param httpClient the [OkHttpClient] instance used to perform requests
 * @param session [SessionState] observable
 * @param gson [Gson] instance for error-message handling
 * @param errorMessageConverter [ModelConverter] used to map a [ErrorMessageDTO] base message to its corresponding [ErrorMessage] view item.
 */
internal class NetworkConnector(
    private val httpClient: OkHttpClient,
    private val session: Observable<SessionState>,
    private val gson: Gson,
    private val errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>
) : EgaNetworkConnector {

    /**
     * Because this goes through prepareSession, a session that is not signed in makes the Single
     * fail instead of yielding its token.
     */
    override fun getAuthToken(): Single<String> = prepareSession().map { sessionState -> sessionState.token().token }

    /**
     * Unlike responseOf, the response is also run through toResponseOrError before it reaches the
     * subscriber.
     */
    override fun singleJSONResponse(requestFor: (token: String) -> Request): Single<Pair<Response, EgaKeyPair>> =
        responseOf(requestFor).map { toResponseOrError(it) }

    override fun singleJSONResponseWithoutKeyPair(requestFor: (token: String) -> Request): Single<Response> =
        responseOfWithoutKeyPair(requestFor).map { it.successfulResponseOrError(gson, errorMessageConverter) }

    /**
     * firstOrError reads only the first SessionState the stream emits. If the stream completes
     * without a value, the Single fails with NoSuchElementException. An exception from
     * throwIfNotSignedIn inside doOnSuccess also turns into an error of the Single.
     */
    override fun prepareSession(): Single<SessionState> = session
        .firstOrError()
        .doOnSuccess { it.throwIfNotSignedIn() }

    /**
     * Delegates to the Response extension with this connector's Gson and converter, so error
     * parsing matches the JSON response paths.
     */
    override fun handleResponseError(response: Response): NetworkError {
        return response.handleResponseError(gson, errorMessageConverter)
    }

    /**
     * The key pair comes from the same SessionState whose token authenticated the request, so the
     * two always belong together.
     */
    override fun responseOf(requestFor: (token: String) -> Request): Single<Pair<Response, EgaKeyPair>> =
        responseOfRaw(requestFor).map { it.first to it.second.keyPair() }

    private fun responseOfWithoutKeyPair(requestFor: (token: String) -> Request): Single<Response> =
        responseOfRaw(requestFor).map { it.first }

    /**
     * The nested flatMap keeps the session in scope so it can be paired with the response.
     * requestFor runs inside map, so anything it throws, such as InvalidUrlException, arrives as
     * an error of the Single rather than escaping the call.
     */
    private fun responseOfRaw(requestFor: (token: String) -> Request): Single<Pair<Response, SessionState>> =
        prepareSession().flatMap { session ->
            Single.just(session)
                .map { it.token().token }
                .map(requestFor)
                .flatMap { httpClient.singleRequest(it) }
                .map { it to session }
        }

    override fun toResponseOrError(result: Pair<Response, EgaKeyPair>): Pair<Response, EgaKeyPair> {
        return result.first.successfulResponseOrError(gson, errorMessageConverter) to result.second
    }

    /**
     * The URL is parsed inside the factory, so a malformed URL is reported only after the session
     * check has passed.
     */
    override fun doGet(url: String, contentHeader: String?): Single<Pair<Response, EgaKeyPair>> =
        responseOf { token ->
            val httpUrl = url.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException
            val requestBuilder = Request.Builder().addAuthHeader(token).get().url(httpUrl)
            // With a null contentHeader no Accept header is set, leaving OkHttp's defaults.
            if (contentHeader != null) {
                requestBuilder.header(HTTP_ACCEPT, contentHeader)
            }
            requestBuilder.build()
        }

    /**
     * contentHeader serves both as the Accept header and as the body's media type. If
     * toMediaTypeOrNull cannot parse it, the body is sent without a content type.
     */
    override fun doPost(url: String, body: String, contentHeader: String): Single<Pair<Response, EgaKeyPair>> =
        responseOf { token: String ->
            val httpUrl = url.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader)
                .post(body.toRequestBody(contentHeader.toMediaTypeOrNull())).url(httpUrl)
                .build()
        }

    override fun doPatch(url: String, body: String, contentHeader: String): Single<Pair<Response, EgaKeyPair>> =
        responseOf { token ->
            val httpUrl = url.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader)
                .patch(body.toRequestBody(contentHeader.toMediaTypeOrNull()))
                .url(httpUrl)
                .build()
        }

    override fun doPut(
        url: String,
        body: String,
        revision: String,
        contentHeader: String
    ): Single<Pair<Response, EgaKeyPair>> =
        responseOf { token ->
            val httpUrl = url.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException
            // If-Match carries the caller's revision, making the PUT conditional on the
            // server-side version.
            Request.Builder().addAuthHeader(token)
                .header("If-Match", revision)
                .header(HTTP_ACCEPT, contentHeader)
                .put(body.toRequestBody(contentHeader.toMediaTypeOrNull()))
                .url(httpUrl)
                .build()
        }

    override fun doHead(
        url: String,
        contentHeader: String
    ): Single<Pair<Response, EgaKeyPair>> =
        responseOf { token ->
            val httpUrl = url.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException
            // HEAD requests take no body, so contentHeader is used only for Accept.
            Request.Builder().addAuthHeader(token)
                .header(HTTP_ACCEPT, contentHeader)
                .head()
                .url(httpUrl)
                .build()
        }

    override fun doDelete(
        url: String,
        revision: String?,
        contentHeader: String
    ): Single<Pair<Response, EgaKeyPair>> =
        responseOf { token ->
            val httpUrl = url.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException
            val requestBuilder =
                Request.Builder().addAuthHeader(token).header(HTTP_ACCEPT, contentHeader).delete().url(httpUrl)
            // Without a revision the DELETE is sent unconditionally, with no If-Match header.
            if (revision != null) {
                requestBuilder.header("If-Match", revision)
            }
            requestBuilder.build()
        }

}
