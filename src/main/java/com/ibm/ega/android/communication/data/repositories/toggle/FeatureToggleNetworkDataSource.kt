/*
 * Fetches the feature-toggle configuration over HTTP and turns it into a ToggleConfig. The network
 * connector supplies the session token to the request builder and emits the response. The body is
 * then read, parsed by Gson into ConfigurationDTO and mapped by the configuration converter, in
 * that order.
 */
package com.ibm.ega.android.communication.data.repositories.toggle

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.addAcceptHeader
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.NetworkConnector
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.dto.ConfigurationDTO
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.ega.android.communication.models.mapper.EgaConfigurationConverter
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * networkConnector defaults to a NetworkConnector built from the same client, session, Gson and
 * error converter, so callers can inject a different connector.
 */
internal class FeatureToggleNetworkDataSource(
    private val baseUrl: String,
    private val session: Observable<SessionState>,
    private val httpClient: OkHttpClient,
    private val gson: Gson,
    private val egaConfigurationConverter: EgaConfigurationConverter,
    private val errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>,
    private val networkConnector: EgaNetworkConnector = NetworkConnector(httpClient, session, gson, errorMessageConverter)
) {

    fun getConfiguration(): Single<ToggleConfig> {
        // The lambda receives the session token; the first element of the emitted pair is the
        // response body, which is wrapped in a reader for Gson.
        return this.networkConnector.singleJSONResponse { getConfigurationRequest(it, baseUrl) }.map {
            it.first.toReader()
        }.map {
            gson.fromJson(it, ConfigurationDTO::class.java)
        }.map {
            egaConfigurationConverter.to(it)
        }
    }

    companion object {
        private const val CONFIGURATION_PATH = "configuration"
        /**
         * The Accept header asks for the V2 configuration media type, which the parsed
         * ConfigurationDTO must match.
         */
        private const val V2_HEADER = "application/vnd.ega.configuration.V2+json"

        private fun getConfigurationRequest(token: String, baseUrl: String): Request {
            return Request.Builder()
                    .addAuthHeader(token)
                    .addAcceptHeader(V2_HEADER)
                    .url(baseUrl.toHttpUrlOrNull()?.resolve(CONFIGURATION_PATH) ?: throw NetworkError.InvalidUrlException)
                    .build()
        }
    }
}
