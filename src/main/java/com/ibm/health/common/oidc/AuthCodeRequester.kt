package com.ibm.health.common.oidc

import io.ktor.http.Url

/**
 * The returned Url goes to verifyAuthCodeRedirect, which checks its state parameter.
 */
interface AuthCodeRequester {
    /**
     * Gets back a redirect uri back from the auth code request
     */
    suspend fun getAuthCodeRedirectUri(url: Url, redirectUri: Url?): Url
}
