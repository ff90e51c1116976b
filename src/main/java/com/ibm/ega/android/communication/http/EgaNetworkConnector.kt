package com.ibm.ega.android.communication.http

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Single
import kotlin.Pair
import okhttp3.Request
import okhttp3.Response

/**
 * Interface for communicating with the network using an appropriate [EgaKeyPair].
 */
interface EgaNetworkConnector {

    fun prepareSession(): Single<SessionState>

    /**
     * Turns an unsuccessful response into a NetworkError that callers can emit or throw.
     */
    fun handleResponseError(response: Response): NetworkError

    fun getAuthToken(): Single<String>

    /**
     * The lambda gets the current auth token and must build the complete request from it. The
     * response comes back paired with the key pair used.
     */
    fun responseOf(requestFor: (String) -> Request): Single<Pair<Response, EgaKeyPair>>

    fun toResponseOrError(result: Pair<Response, EgaKeyPair>): Pair<Response, EgaKeyPair>

    /**
     * Create a single that holds a json [Response] from given [Request] with appropriate body and session attached.
     */
    fun singleJSONResponse(requestFor: (token: String) -> Request): Single<Pair<Response, EgaKeyPair>>

    /** Create a single that holds a json [Response] from given [Request] with appropriate auth token header attached. */
    fun singleJSONResponseWithoutKeyPair(requestFor: (token: String) -> Request): Single<Response>

    /**
     * revision is nullable here and in doPut. The content header is passed on its own, apart from
     * any body.
     */
    fun doDelete(
        url: String,
        revision: String?,
        contentHeader: String
    ): Single<Pair<Response, EgaKeyPair>>

    fun doPatch(url: String, body: String, contentHeader: String): Single<Pair<Response, EgaKeyPair>>

    fun doPost(url: String, body: String, contentHeader: String): Single<Pair<Response, EgaKeyPair>>

    /**
     * Unlike doPatch and doPost, put also takes an optional revision next to the body.
     */
    fun doPut(url: String, body: String, revision: String, contentHeader: String): Single<Pair<Response, EgaKeyPair>>

    fun doGet(url: String, contentHeader: String?): Single<Pair<Response, EgaKeyPair>>

    fun doHead(url: String, contentHeader: String): Single<Pair<Response, EgaKeyPair>>
}
