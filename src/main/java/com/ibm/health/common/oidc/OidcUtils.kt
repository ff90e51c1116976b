/*
 * Helpers for OAuth redirects: they read the auth code from a callback URL, match a redirect
 * against an expected URI while ignoring its query, and turn any redirect into an exception.
 */
package com.ibm.health.common.oidc

import com.ibm.health.common.http.util.getRedirectUrlOrNull
import com.ibm.health.common.http.util.with
import com.ibm.health.common.utils.takeIfNotBlank

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Url

@Deprecated("Use AuthCodeFlow and AccessTokenFlow to extract the auth code automatically")
fun Url.getOidcAuthCode(): String? =
    takeIfNotBlank(parameters["code"]).takeIf { takeIfNotBlank(parameters["error"]) == null }

/**
 * Returns false when the response has no redirect URL.
 */
fun HttpResponse.matchesOAuthRedirect(redirectUri: Url): Boolean = getRedirectUrlOrNull()?.matchesOAuthRedirect(redirectUri) ?: false

// Compares the URL without its query parameters.
fun Url.matchesOAuthRedirect(redirectUri: Url): Boolean = this.with { parameters.clear() } == redirectUri

/**
 * Every redirect throws: OidcAuthException with error and error_description when an error
 * parameter exists, otherwise OidcException; a response without a redirect URL is returned as is.
 */
fun HttpResponse.errorsChecked(): HttpResponse {
    getRedirectUrlOrNull()?.let { url ->
        throw url.parameters["error"]
                ?.let { error -> OidcAuthException(error, url.parameters["error_description"]) }
                ?: OidcException()
    }
    return this
}
