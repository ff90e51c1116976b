package com.ibm.health.common.oidc

import io.ktor.http.Url

/**
 * Used to [verifyAuthCodeRedirect] in AuthCodeFlow
 *
 * @param url The hosted page for the auth code request, passed to AuthCodeRequester
 * @param state A random state string to prevent redirecting attacks
 * @param verifier The verifier for the PKCE challenge
 */
data class AuthCodeRequest internal constructor(
    val url: Url,
    val state: String,
    val verifier: PkceVerifier?
)
