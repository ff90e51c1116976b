/*
 * Fetches the minimum app version over HTTP with Ktor. A derived client adds Gson parsing, the
 * given host and a JSON Accept header, and getVersion reads the version field from a fixed path.
 */
package com.ibm.health.engine.licenses

import com.ibm.health.common.http.gson.installGson
import com.ibm.health.contract.ForcedUpdateService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType

internal class ForcedUpdateServiceImpl(
    httpClient: HttpClient,
    host: String
) : ForcedUpdateService {
    /**
     * config builds a new client from the injected one's setup, leaving the shared client
     * unchanged.
     */
    private val client = httpClient.config {
        installGson()
        defaultRequest {
            this.host = host
            // Set the default accept header
            accept(ContentType.parse("application/json"))
        }
    }

    override suspend fun getVersion(): String =
        client.get(PATH).body<ForcedUpdateResponse>().version

    companion object {
        private const val PATH = "/api/minimum-version.json"
    }
}
