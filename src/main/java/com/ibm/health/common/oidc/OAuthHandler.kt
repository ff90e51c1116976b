package com.ibm.health.common.oidc

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.auth.providers.BearerTokens

/**
 * Handles the actual OAuth loadTokens/refreshTokens calls.
 *
 * @property sessionDelegate Provides the current session and re-authentication
 * @property oAuthRefreshService Service used to refresh the access token
 */
internal class OAuthHandler(private val sessionDelegate: SessionDelegate, private val oAuthRefreshService: OAuthRefreshService) {

    // Loads tokens from the cached session
    // Falls back to refreshTokens() if there is no session
    suspend fun loadTokens() = sessionDelegate.sessionToken?.toBearerTokens() ?: refreshTokens()

    // Attempts to refresh access token using the refresh token if one exists
    // Otherwise re-authenticates through the session delegate.
    // Cache the tokens
    suspend fun refreshTokens(oldTokens: BearerTokens? = null): BearerTokens? {
        // A refresh is only tried when the old tokens carry a refresh token. Otherwise, or when
        // the server rejects the refresh with a 4xx, the user re-authenticates.
        val sessionToken = try {
            oldTokens?.refreshToken?.let {
                oAuthRefreshService.refreshToken(sessionDelegate.tokenUrl, sessionDelegate.clientId, it)
                    .toSessionToken(sessionDelegate.sessionToken)
            } ?: sessionDelegate.reAuth()
        } catch (e: ClientRequestException) {
            // A rejected refresh falls back to re-authenticating the user
            sessionDelegate.reAuth()
        }

        // Stored even when null, so a failed re-auth clears the cached session and the next
        // loadTokens starts over.
        sessionDelegate.sessionToken = sessionToken

        // Null gives the bearer provider no tokens to use.
        return sessionToken?.toBearerTokens()
    }
}
