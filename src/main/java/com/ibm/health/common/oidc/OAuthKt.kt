/*
 * Wires Ktor's bearer Auth plugin to one OAuthHandler built from the session delegate, and
 * converts between SessionToken and BearerTokens. Ktor calls loadTokens for requests and
 * refreshTokens after an unauthorized response.
 */
@file:JvmName("OAuthKt")

package com.ibm.health.common.oidc

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer

// Install the Auth plugin with the bearer auth provider.
fun HttpClientConfig<*>.installOAuth(sessionDelegate: SessionDelegate, client: HttpClient) {
    val handler = OAuthHandler(sessionDelegate, OAuthRefreshService(client))
    install(Auth) {
        bearer {
            loadTokens {
                handler.loadTokens()
            }

            refreshTokens {
                // Ktor supplies the tokens it last used; if they carry no refresh token, the
                // handler re-authenticates instead.
                handler.refreshTokens(oldTokens)
            }
        }
    }
}


fun SessionToken.toBearerTokens() = BearerTokens(accessToken, refreshToken)

fun BearerTokens.toSessionToken() = SessionToken(
    accessToken,
    refreshToken,
    null,
    null,
    null,
    null
)
