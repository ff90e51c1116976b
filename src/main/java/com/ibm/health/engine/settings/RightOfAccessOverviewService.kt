/*
 * Downloads the right-of-access overview page from a given host and returns it as raw bytes.
 */
package com.ibm.health.engine.settings

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType

class RightOfAccessOverviewService(httpClient: HttpClient, host: String) {

    /**
     * config derives a separate client, so the host and HTML Accept header stay off the shared
     * client passed in.
     */
    private val client = httpClient.config {
        defaultRequest {
            this.host = host
            accept(ContentType.Text.Html)
        }
    }

    suspend fun downloadOverview() = client.get("/rightofaccess/content.html").body<ByteArray>()
}
