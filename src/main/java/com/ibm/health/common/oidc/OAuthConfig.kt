package com.ibm.health.common.oidc

import io.ktor.http.Url

/**
 * The client's settings for an OAuth/OIDC authorization code request.
 *
 * @param authCodeBaseUrl the provider's authorization endpoint
 * @param redirectUri where the provider sends the code; omitted from the request when null
 * @param usePkce whether a PKCE challenge (S256) is sent
 */
data class OAuthConfig(
    val authCodeBaseUrl: Url,
    val clientId: String,
    val scopes: List<String> = listOf("openid"),
    val redirectUri: Url? = null,
    val usePkce: Boolean = true,
)
