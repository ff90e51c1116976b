/*
 * Posts a data transfer request for a list of data pools to an HTTP service, using the bearer
 * token of the current session. The request takes one session snapshot, which must be signed in,
 * then builds an authenticated JSON POST and executes it. A successful response yields the input
 * list; any failure ends up as Left. A Gson instance in the companion object, with an adapter
 * registered for DataPool, serializes the request body and parses error responses.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.noCache
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.datatransfer.models.dto.DataPoolJsonAdapter
import com.ibm.ega.android.datatransfer.models.dto.DataTransferRequest
import com.ibm.health.common.gson.buildGson
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class DataTransferCreateDataSource(
    private val httpClient: OkHttpClient,
    private val dataTransferUrl: String,
    private val session: Observable<SessionState>,
    private val errorMessageConverter: ErrorMessageConverter
) {

    /**
     * Posts an export container request for the given data pools to the
     * Data Transfer Service and emits the given data pools on success.
     */
    fun create(
        item: List<DataPool>,
        externalAccessToken: String? = null
    ): Single<Either<EgaError, List<DataPool>>> {
        // firstOrError uses only the current session state. A signed-out state is filtered to an
        // empty Maybe, which toSingle turns into an error, and onErrorResumeNext then maps that
        // error to Left.
        return session.firstOrError().filter { it.isSignedIn() }
            .map { it.token().token }
            .map { tokenHeader ->
                createRequest(
                    tokenHeader,
                    dataTransferUrl,
                    DataTransferRequest(item, externalAccessToken)
                )
            }
            .flatMapSingle { request ->
                httpClient.singleRequest(request)
            }
            .flatMapMaybe { response ->
                Single.just(response)
                    .filter { it.isSuccessful }
                    .map {
                        // On a 2xx response the caller's own list is emitted and the response body
                        // is not read. Any other status is converted into an error through
                        // handleResponseError, which becomes Left further down.
                        item
                    }.switchIfEmpty(
                        Maybe.error(
                            response.handleResponseError(gsonConverter, errorMessageConverter)
                        )
                    )
            }
            .toSingle()
            .map { Either.Right(it) as Either<EgaError, List<DataPool>> }
            .onErrorResumeNext { throwable ->
                Single.just(Either.Left(ErrorType.exception(throwable)))
            }
    }

    /**
     * The Gson converter is shared by every instance and used for both the request body and error
     * parsing.
     */
    companion object {
        private val gsonConverter: Gson = buildGson(false) {
            registerTypeAdapter(DataPool::class.java, DataPoolJsonAdapter())
        }

        private fun generateRequestBody(jsonString: String): RequestBody {
            // The body carries a JSON media type with UTF-8, and the builder also sets a matching
            // Content-Type header.
            return jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        private fun createRequest(
            tokenHeader: String,
            baseUrl: String,
            request: DataTransferRequest
        ): Request {
            // The exchange endpoint is resolved against the base URL. An unparsable base URL
            // throws InvalidUrlException inside map, so create() reports it as Left and does not
            // crash.
            return Request.Builder()
                .addAuthHeader(tokenHeader)
                .noCache()
                .addHeader("Content-Type", "application/json")
                .url(baseUrl.toHttpUrlOrNull()?.resolve(DataTransferNetworkDataSource.DATA_EXCHANGE_ENDPOINT) ?: throw NetworkError.InvalidUrlException)
                .post(generateRequestBody(gsonConverter.toJson(request)))
                .build()
        }
    }
}
