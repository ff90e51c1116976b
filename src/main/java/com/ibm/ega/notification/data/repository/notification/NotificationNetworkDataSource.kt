package com.ibm.ega.notification.data.repository.notification

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.notification.data.transformer.NotificationDataSourceTransformer
import com.ibm.ega.notification.model.dto.CloudantDeleteObject
import com.ibm.ega.notification.model.dto.NotificationDTO
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads, adds and deletes notifications over HTTP. Every URL here is built from baseUrl, which
 * must end in "/" for both string concatenation and resolve to land on the notifications path.
 */
class NotificationNetworkDataSource(
    private val baseUrl: String,
    private val gson: Gson,
    private val transformer: NotificationDataSourceTransformer,
    private val networkConnector: EgaNetworkConnector
) {
    companion object {
        const val MODULE_PATH = "notifications"
        const val BATCH_DELETE_PATH = "batchDelete"
        /**
         * Sent as Accept on the list request only.
         */
        const val CONTENT_HEADER_LIST = "application/vnd.ega.notification.v1+json"
        const val HEADER_PARAM_LIMIT = "limit"
        const val HEADER_PARAM_PAGE_TOKEN = "pageToken"
        const val X_TOTAL_COUNT = "x-total-count"
    }

    fun list(): Single<List<Either<EgaError, NotificationItem>>> =
        networkConnector.responseOf {
            getRequest(it)
        }.toResponseOrError(networkConnector)
            .flatMap { (response, keyPair) ->
                Single.just(response)
                    .map { gson.fromJson<List<NotificationDTO>>(it.toReader(), transformer.dtoListType()) }
                    .map {
                        // keyPair is the second element of the pair from toResponseOrError; the DTOs
                        // are decrypted with it and each item gets its own Either.
                        transformer.decryptAndConvert(it, keyPair)
                    }
            }

    private fun getRequest(token: String): Request {
        return baseUrl.plus(MODULE_PATH).toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter(HEADER_PARAM_LIMIT, "99999")
            ?.addQueryParameter(HEADER_PARAM_PAGE_TOKEN, ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT))
            ?.build()
            ?.let { url ->
                Request.Builder()
                    .addAuthHeader(token)
                    .get()
                    .url(url)
                    .header("Accept", CONTENT_HEADER_LIST)
                    .build()
            }
            ?: throw NetworkError.InvalidUrlException
    }

    /**
     * The session is prepared first because encryption needs its key pair before the body can be
     * serialized.
     */
    fun add(notificationItem: NotificationItem): Single<Either<EgaError, Unit>> =
        networkConnector.prepareSession()
            .flatMap { session -> toDTO(notificationItem, session) }
            .flatMap { dto ->
                responseOf { postRequest(it, baseUrl, requestBody(dto)) }
            }
            .map { it.first }
            .handleHttpResponse()

    fun delete(type: NotificationType): Single<Either<EgaError, Unit>> =
        networkConnector.prepareSession()
            .flatMap { responseOf { deleteRequest(it, type) } }
            .map { it.first }
            .handleHttpResponse()

    fun batchDelete(notifications: List<NotificationItem>): Single<Either<EgaError, Unit>> =
        networkConnector.prepareSession()
            .map { transformer.toCloudantDeleteList(notifications) }
            .flatMap { listToDelete ->
                responseOf {
                    batchDeleteRequest(it, requestBody(listToDelete))
                }
            }
            .map { it.first }
            .handleHttpResponse()

    private fun responseOf(requestFor: (String) -> Request) =
        networkConnector.responseOf(requestFor)

    private fun deleteRequest(token: String, type: NotificationType): Request {
        // With resolve, a baseUrl lacking the trailing slash would lose its last path segment.
        return baseUrl
            .toHttpUrlOrNull()
            ?.resolve("$MODULE_PATH?type=${type.toDeleteQueryParameter()}")
            ?.let {
                Request.Builder().addAuthHeader(token)
                    .header("Content-Type", "application/json")
                    .delete()
                    .url(it)
                    .build()
            }
            ?: throw NetworkError.InvalidUrlException
    }

    private fun batchDeleteRequest(token: String, body: RequestBody): Request {
        return baseUrl
            .toHttpUrlOrNull()
            ?.resolve(MODULE_PATH.plus("/").plus(BATCH_DELETE_PATH))
            ?.let {
                Request.Builder().addAuthHeader(token)
                    .header("Content-Type", "application/json")
                    .post(body)
                    .url(it)
                    .build()
            }
            ?: throw NetworkError.InvalidUrlException
    }

    private fun toDTO(item: NotificationItem, session: SessionState): Single<NotificationDTO> {
        return Single.just(transformer.toDto(item))
            .map {
                transformer.encrypt(it, item, session.keyPair())
            }.fold()
    }

    private fun postRequest(token: String, baseUrl: String, body: RequestBody): Request {
        return baseUrl
            .toHttpUrlOrNull()
            ?.resolve(MODULE_PATH)
            ?.let {
                Request.Builder()
                    .addAuthHeader(token)
                    .header("Content-Type", "application/json")
                    .post(body)
                    .url(it)
                    .build()
            } ?: throw NetworkError.InvalidUrlException
    }

    private fun requestBody(listToDelete: List<CloudantDeleteObject>): RequestBody =
        gson.toJson(listToDelete).toRequestBody("application/json".toMediaTypeOrNull())

    private fun requestBody(dto: NotificationDTO): RequestBody =
        gson.toJson(dto).toRequestBody("application/json".toMediaTypeOrNull())

    /**
     * Only a successful status yields Right(Unit). Any other status is thrown inside flatMap, so
     * it arrives as an error signal of the Single, never as Left.
     */
    private fun Single<Response>.handleHttpResponse(): Single<Either<EgaError, Unit>> =
        this.flatMap { response ->
            if (response.isSuccessful) {
                response.close()
                Single.just(Either.Right(Unit))
            }
            else Single.just(response.handleUnSuccessfulResponse())
        }

    // Always throws the error mapped from the failed response.
    private fun Response.handleUnSuccessfulResponse(): Either<EgaError, Unit> {
        throw handleResponseError(gson, ErrorMessageConverter())
    }

    /**
     * Only the outcome matters; the response is dropped once toResponseOrError has accepted it.
     */
    fun markAsRead(idList: List<String>): Completable {
        val jsonBody = idList.toJson()
        return networkConnector.doPatch(baseUrl.plus(MODULE_PATH), jsonBody, "application/json")
            .toResponseOrError(networkConnector)
            .ignoreElement()
    }

    fun getUnreadCount(): Single<Int> {
        // HEAD returns no body, so the count is read only from the x-total-count header.
        return networkConnector.doHead(
            baseUrl.plus(MODULE_PATH).plus("?$HEADER_PARAM_PAGE_TOKEN=").plus(
                ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT)
            ),
            "*/*"
        )
            .toResponseOrError(networkConnector)
            .map {
                // A missing or non-numeric header fails the Single with IllegalStateException
                // rather than defaulting to zero.
                it.first.header(X_TOTAL_COUNT)?.toIntOrNull()
                    ?: throw java.lang.IllegalStateException("Missing $X_TOTAL_COUNT in response")
            }
    }
}

/**
 * Example: listOf("a", "b") becomes ["a","b"]; an empty list becomes [].
 */
private fun List<String>.toJson() =
    joinToString(prefix = "[", separator = ",", postfix = "]") {
        "\"$it\""
    }
