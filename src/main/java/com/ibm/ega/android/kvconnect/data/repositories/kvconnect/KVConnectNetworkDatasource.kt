/*
 * Fetches the KV Connect consent history over HTTP and converts it into domain Consent values. The
 * companion builds an authorized JSON GET request for the history path under the base URL.
 * getConsentHistory runs that request through the network connector, which supplies the token. A
 * 200 response is parsed into one DTO and a 404 means there is no consent.
 */
package com.ibm.ega.android.kvconnect.data.repositories.kvconnect

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.items.Consent

import io.reactivex.Single

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

class KVConnectNetworkDatasource(
        private val userProfileBaseUrl: String,
        private val networkConnector: EgaNetworkConnector,
        private val converterConsent: ConsentConverter,
        private val consentBodyParser: BodyParser<ConsentDTO>) {

    companion object {

        const val PATH_KVCONNECT_USER_PROFILE = "userprofile/services/kvconnect"
        const val PATH_CONSENT_HISTORY = "$PATH_KVCONNECT_USER_PROFILE/consent/history"

        private fun requestConsentHistory(userProfileBaseUrl: String, token: String): Request {
            // A malformed base URL and a path that cannot be resolved both throw
            // InvalidUrlException while the request is being built inside responseOf.
            val url = userProfileBaseUrl.toHttpUrlOrNull() ?: throw NetworkError.InvalidUrlException

            // Relative resolution keeps the base's last segment only if it ends in a slash: a base
            // ending in /api/ keeps api, while one ending in /api has api replaced by the history
            // path.
            val consentUrl = url.resolve(PATH_CONSENT_HISTORY) ?: throw NetworkError.InvalidUrlException

            return Request.Builder()
                    .addAuthHeader(token)
                    .header("Accept", "application/json")
                    .url(consentUrl)
                    .get()
                    .build()
        }

    }

    fun getConsentHistory(): Single<List<Either<EgaError, Consent>>> {
        return networkConnector.responseOf {
            requestConsentHistory(userProfileBaseUrl, it)
        }.map {
            // A 200 gives a one-element list and a 404 an empty list. Any other status throws the
            // connector's error, which fails the Single.
            when (it.first.code) {
                200 -> listOf(consentBodyParser.dtoFromResponse(it.first))
                404 -> emptyList()
                else -> throw networkConnector.handleResponseError(it.first)
            }
        }.map {
            // Each converted DTO is wrapped as Right, so this path never emits Left values.
            it.map { dto -> Either.Right(converterConsent.to(dto)) }
        }
    }
}
