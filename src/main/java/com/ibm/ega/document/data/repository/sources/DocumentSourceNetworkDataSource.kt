/*
 * Fetches document sources over HTTP for a signed-in session. list() reads one session state,
 * builds an authenticated GET from its token via listRequest, sends it through the OkHttpClient
 * and parses a JSON body with Gson.
 */
package com.ibm.ega.document.data.repository.sources

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.isSuccessfulContentType
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.health.common.gson.gson
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Retrieves [DocumentSource]s from the network.
 */
class DocumentSourceNetworkDataSource(
    private val httpClient: OkHttpClient,
    private val baseUrl: String,
    private val session: Observable<SessionState>
) :
    DataSource<String, DocumentSource, EgaError> {

    companion object {
        /**
         * Keeps the generic list type at runtime so Gson builds DocumentSource items.
         */
        private val dtoListType = object : TypeToken<List<DocumentSource>>() {}

        /**
         * Relative resolution: a base ending in /v1/ gives /v1/documentorigins, and one ending in
         * /v1 gives /documentorigins; an unparseable base throws, which list() emits as an error.
         */
        private fun listRequest(accessToken: String, basePath: String): Request =
            Request.Builder()
                .addAuthHeader(accessToken)
                .url(
                    basePath.toHttpUrlOrNull()?.resolve("documentorigins")
                        ?: throw NetworkError.InvalidUrlException
                )
                .get()
                .build()
    }

    /**
     * If the first session state is not signed in, or the response is not JSON, the Maybe ends
     * empty and toSingle fails with NoSuchElementException.
     */
    override fun list(): Single<List<Either<EgaError, DocumentSource>>> =
        session
            .firstOrError()
            .filter { it.isSignedIn() }
            .flatMapSingle { Single.just(it) }
            .map { it.token().token }
            .map { listRequest(it, baseUrl) }
            .flatMap { httpClient.singleRequest(it) }
            .flatMapMaybe { response ->
                response.use {
                    // The body is parsed inside use, before the response is closed.
                    if (it.isSuccessfulContentType("application/json")) {
                        Maybe.just(gson.fromJson<List<DocumentSource>>(it.toReader(), dtoListType.type))
                    } else {
                        Maybe.empty<List<DocumentSource>>()
                    }
                }
            }
            .map { dsList -> dsList.map<DocumentSource, Either<EgaError, DocumentSource>> { Either.Right(it) } }
            .toSingle()
}
