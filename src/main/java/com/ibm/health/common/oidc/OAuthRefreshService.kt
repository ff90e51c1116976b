package com.ibm.health.common.oidc

import com.ibm.health.common.crypto.uuid.UUID
import com.ibm.health.common.http.serialization.json.installJson
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Parameters

/**
 * Service class for refreshing tokens
 *
 */
class OAuthRefreshService(client: HttpClient) {

    /**
     * config() builds a separate client with JSON installed so body() can decode the token
     * response.
     */
    private val client = client.config { installJson() }

    /**
     *
     * @param tokenUrl The Token URL for the service
     * @param clientId The client ID of the authenticating client
     * @param refreshToken The refresh token to exchange
     * @return The refreshed tokens
     */
    internal suspend fun refreshToken(tokenUrl: String, clientId: String, refreshToken: String): AccessTokenResponse =
        client.post(tokenUrl) {
            // Form-encoded refresh_token grant; only the client ID identifies the client, no
            // secret is sent.
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("grant_type", "refresh_token")
                        append("client_id", clientId)
                        append("refresh_token", refreshToken)
                    }
                )
            )
            headers {
                // A new random ID per call, so each refresh can be traced on its own.
                append("Request-Tracker", UUID.Random().toString())
            }
        }.body()
}
