package com.ibm.health.common.oidc

import com.ibm.health.common.http.util.getRedirectUrl
import com.ibm.health.common.http.util.getRedirectedUntil
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Url

/**
 * An [AuthCodeRequester] implementation, which follows the redirects of an authorization request
 * without any UI and returns the redirect URL it stops at.
 */
open class UiLessAuthCodeRequester(private val client: HttpClient) :
    AuthCodeRequester {

    /**
     * Returns the redirect URL of the response where following stopped. With a null redirectUri,
     * that is the first response's redirect target.
     */
    override suspend fun getAuthCodeRedirectUri(url: Url, redirectUri: Url?): Url =
        client.getRedirectedUntil(url) { it: HttpResponse ->
            // follow redirects until one matches the expected OAuth redirect (or stop at once if none is given).
            redirectUri == null || it.matchesOAuthRedirect(redirectUri)
        }.getRedirectUrl()
}
