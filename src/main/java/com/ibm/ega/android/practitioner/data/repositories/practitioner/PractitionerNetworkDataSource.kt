/*
 * Sends practitioner searches over HTTP and turns the encrypted JSON reply into decrypted
 * Practitioner items, building on StandardNetworkDataSource, which holds the base URL, connector,
 * gson and transformer. search lets the connector supply an access token to the companion's
 * request builder. It then parses the body as a list of PractitionerDTO, decrypts each one with
 * the key pair returned with the response and converts it with the transformer. Each element keeps
 * its own Either, so a failed decryption marks only that entry and not the whole list.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitioner

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.StandardNetworkDataSource.ContentHeader
import com.ibm.ega.android.communication.http.StandardNetworkDataSource.NetworkDatasourceTransformer
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class PractitionerNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: NetworkDatasourceTransformer<PractitionerDTO, Practitioner>,
    gson: Gson
) : StandardNetworkDataSource<PractitionerDTO, Practitioner>(
    baseUrl = baseUrl,
    module = MODULE_PATH,
    httpClient = httpClient,
    session = session,
    transformer = transformer,
    gson = gson
) {

    /**
     * Every request kind the base class sends takes its header from the shared companion value.
     */
    override fun contentHeader(): ContentHeader = PractitionerNetworkDataSource.contentHeader


    /**
     * The mail hash is Base64-encoded before it goes into the query. An exception from gson inside
     * map fails the whole Single, while decryption errors stay per element as Left values.
     */
    fun search(mailHash: String): Single<List<Either<EgaError, Practitioner>>> =
        networkConnector.singleJSONResponse(requestFor = { token ->
            searchForPractitioners(
                baseUrl = baseUrl,
                mailHash = mailHash.plainStringToBase64Value(),
                accessToken = token
            )
        }).flatMap { (responseString, keypair) ->
            Single.just(responseString)
                .map { body -> gson.fromJson<List<PractitionerDTO>>(body.toReader(), transformer.dtoListType()) }
                .map { list: List<PractitionerDTO> ->
                    list.map { dto ->
                        transformer.decrypt(dto, keypair).map { transformer.toItem(it) }
                    }
                }
        }

    companion object {
        private const val MODULE_PATH: String = "practitioners"
        internal const val SEARCH_PATH = "search"
        internal const val PRACTITIONER_SEARCH_QUERY = "valueBase64Binary"

        private const val HTTP_CONTENT_TYPE_APPLICATION_PRACTITIONER_JSON =
            "application/vdn.ega.practitioner.v2+json"

        /**
         * Post, get and list share the versioned practitioner media type, and delete uses plain
         * JSON.
         */
        private val contentHeader = ContentHeader(
            postHeader = HTTP_CONTENT_TYPE_APPLICATION_PRACTITIONER_JSON,
            getHeader = HTTP_CONTENT_TYPE_APPLICATION_PRACTITIONER_JSON,
            listHeader = HTTP_CONTENT_TYPE_APPLICATION_PRACTITIONER_JSON,
            deleteHeader = "application/json"
        )

        private fun searchForPractitioners(baseUrl: String, mailHash: Base64Value, accessToken: String): Request {
            val url = baseUrl.toHttpUrlOrNull()?.resolve(MODULE_PATH + '/' + SEARCH_PATH)
                ?.newBuilder()
                ?.addQueryParameter(PRACTITIONER_SEARCH_QUERY, mailHash.encoded)
            // A null URL from any step above ends in InvalidUrlException being thrown. This
            // request accepts plain application/json rather than the practitioner media type in
            // contentHeader.
            return url?.let {
                okhttp3.Request.Builder()
                    .addAuthHeader(token = accessToken)
                    .header("Accept", "application/json")
                    .url(url = it.build())
                    .get()
                    .build()
            } ?: throw NetworkError.InvalidUrlException
        }
    }
}
