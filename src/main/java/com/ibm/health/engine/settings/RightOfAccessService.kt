/*
 * Downloads right-of-access data from a given host as an untyped JsonObject, requesting a
 * versioned vendor media type.
 */
package com.ibm.health.engine.settings

import com.ibm.health.common.http.serialization.json.installJson
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import kotlinx.serialization.json.JsonObject

class RightOfAccessService(httpClient: HttpClient, host: String) {

    /**
     * The derived client keeps the host, Accept header and JSON setup off the shared client passed
     * in.
     */
    private val client = httpClient.config {
        defaultRequest {
            this.host = host
            accept(ContentType.parse("application/vnd.healthplatform.rightofaccess.v1+json"))
        }
        installJson()
    }

    /**
     * The timeout block below applies to this request only.
     */
    suspend fun download(): JsonObject = client.get("/api/rightofaccess") {
        // Allow up to ten minutes for the export to be assembled.
        timeout {
            requestTimeoutMillis = 600_000L
        }
    }.body<JsonObject>()
}
