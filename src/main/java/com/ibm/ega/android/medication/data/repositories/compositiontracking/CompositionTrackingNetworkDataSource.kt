/*
 * Reads and writes composition tracking records over HTTP with OkHttp, returning Rx types. Put and
 * post share one pipeline: get the session state, turn the item into a DTO with it, send the DTO
 * as JSON under the tracking media type, then pass the reply through `transformer.decrypt` with
 * the reply's session state, `fold` it and map it back to an item. Get follows the same decrypt,
 * fold and map steps for each element of a returned JSON list. The URL can carry an
 * `effectiveDate` query parameter. Delete sends a request to the item URL and keeps only success
 * or error.
 */
package com.ibm.ega.android.medication.data.repositories.compositiontracking

import com.google.gson.Gson
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.medication.dto.CompositionTrackingDTO
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * All constructor arguments go unchanged to the base class, with the module fixed to
 * `MODULE_PATH`. URLs are built by plain concatenation of `baseUrl` and the module path, so
 * `baseUrl` must end with a slash.
 */
class CompositionTrackingNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: CompositionTrackingNetworkDataSourceTransformer,
    gson: Gson,
    errorMessageConverter: ErrorMessageConverter
) : StandardNetworkDataSource<CompositionTrackingDTO, CompositionTracking>(
    baseUrl = baseUrl,
    module = MODULE_PATH,
    httpClient = httpClient,
    session = session,
    transformer = transformer,
    gson = gson,
    errorMessageConverter = errorMessageConverter
) {

    /**
     * Returns the single companion header set, so every request of this source uses the same
     * vendor media type.
     */
    override fun contentHeader(): StandardNetworkDataSource.ContentHeader = Companion.contentHeader

    /**
     * The session is prepared before `toDTO` because the DTO conversion needs the session state.
     * The revision from `transformer.revisionOf` goes into `If-Match`, and the item's id selects
     * the URL.
     */
    fun putCompositionTracking(compositionTracking: CompositionTracking): Single<CompositionTracking> =
        prepareSession().flatMap { sessionState ->
            toDTO(compositionTracking, sessionState)
        }.flatMap { compositionTrackingDTO ->
            responseOf { token ->
                putRequest(
                    token,
                    toJson(compositionTrackingDTO).toRequestBody(
                        contentHeader().postHeader.toMediaTypeOrNull()
                    ),
                    compositionTracking.id,
                    transformer.revisionOf(compositionTracking)
                )
            }
        }
            .map { (response, sessionState) ->
                transformer.decrypt(gson.fromJson<CompositionTrackingDTO>(response.toReader(),
                    transformer.dtoType()), sessionState)
            }
            .fold()
            .map { compositionTrackingDTO ->
                transformer.toItem(compositionTrackingDTO)
            }

    /**
     * Unlike put, this sends no revision and no id. The body goes to the module URL itself, and
     * the returned DTO supplies the stored item.
     */
    fun postCompositionTracking(item: CompositionTracking): Single<CompositionTracking> =
        prepareSession().flatMap { sessionState -> toDTO(item, sessionState) }.flatMap { compositionTrackingDTO ->
            responseOf { token ->
                postRequest(
                    token,
                    baseUrl,
                    module,
                    toJson(compositionTrackingDTO).toRequestBody(contentHeader().postHeader.toMediaTypeOrNull())
                )
            }
        }
            .map { (response, sessionState) ->
                transformer.decrypt(gson.fromJson<CompositionTrackingDTO>(response.toReader(),
                    transformer.dtoType()), sessionState)
            }
            .fold()
            .map { compositionTrackingDTO ->
                transformer.toItem(compositionTrackingDTO)
            }

    /**
     * The JSON reply is parsed as a list with `transformer.dtoListType()`. It is split into single
     * DTOs, each decrypted with the session state from the same response, and then collected with
     * `toList`. An empty JSON array therefore yields an empty list.
     */
    fun getCompositionTracking(compositionId: String, date: LocalDate?): Single<List<CompositionTracking>> =
        responseOf { token ->
            // without a date the plain item request is used, with no effective date filter
            if (date != null) {
                // This branch puts the date into the query string; see `getRequest` below.
                getRequest(token, compositionId, date)
            } else {
                getRequest(token, baseUrl, MODULE_PATH, compositionId)
            }
        }
            .toResponseOrError(networkConnector)
            .flatMap { (result, sessionState) ->
                Observable.just(result)
                    .map { response -> gson.fromJson<List<CompositionTrackingDTO>>(response.toReader(), transformer.dtoListType()) }
                    .flatMap { compositionTracking -> Observable.fromIterable(compositionTracking) }
                    .map { compositionTracking -> transformer.decrypt(compositionTracking, sessionState) }
                    .fold()
                    .map { compositionTrackingDTO ->
                        transformer.toItem(compositionTrackingDTO)
                    }
                    .toList()
            }

    /**
     * Builds the URL directly instead of going through `responseOf`. The Accept value is
     * `postHeader`, which holds the same media type as `deleteHeader`. The response body is
     * dropped by `ignoreElement`.
     */
    fun deleteCompositionTracking(compositionId: String): Completable =
        networkConnector.doDelete(
            "$baseUrl$MODULE_PATH/$compositionId",
            null,
            contentHeader.postHeader
        )
            .toResponseOrError(networkConnector)
            .ignoreElement()

    /**
     * `ISO_DATE` writes the date as year-month-day, and it becomes the `effectiveDate` query
     * parameter. If the concatenated URL cannot be parsed, `toHttpUrlOrNull` returns null and the
     * method throws `InvalidUrlException`.
     */
    private fun getRequest(token: String, compositionId: String, date: LocalDate) =
        "$baseUrl$MODULE_PATH/$compositionId".toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter(HEADER_PARAM_EFFECTIVE_DATE, date.format(DateTimeFormatter.ISO_DATE))
            ?.build()
            ?.let { url ->
                Request
                    .Builder()
                    .addAuthHeader(token)
                    .get()
                    .url(url)
                    .header("Accept", HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_TRACKING_JSON)
                    .build()
            } ?: throw NetworkError.InvalidUrlException

    /**
     * `module` holds the same value as `MODULE_PATH`, so this URL matches the item URL used by get
     * and delete. An unparseable URL throws `InvalidUrlException` instead of returning null.
     */
    private fun putRequest(
        token: String,
        body: RequestBody,
        itemId: String,
        revision: String
    ) = "$baseUrl$module/$itemId".toHttpUrlOrNull()?.let { url ->
        Request
            .Builder()
            .addAuthHeader(token)
            .header("If-Match", revision)
            .header("Accept", contentHeader().postHeader)
            .put(body)
            .url(url)
            .build()
    } ?: throw NetworkError.InvalidUrlException

    /**
     * The post, get and delete headers all hold the same vendor JSON type.
     */
    companion object {
        const val MODULE_PATH = "api/composition/tracking"
        const val HEADER_PARAM_EFFECTIVE_DATE = "effectiveDate"
        const val HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_TRACKING_JSON =
            "application/vnd.ega.compositiontracking.V1+json"

        // content headers

        private val contentHeader = StandardNetworkDataSource.ContentHeader(
            postHeader = HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_TRACKING_JSON,
            getHeader = HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_TRACKING_JSON,
            deleteHeader = HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_TRACKING_JSON
        )
    }
}
