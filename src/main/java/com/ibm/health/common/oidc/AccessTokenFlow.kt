/*
 * Declares suspending operations that each turn an OAuthConfig plus grant-specific inputs into an
 * AccessTokenResponse, and each accepts an optional FormRequestBuilder block, empty by default,
 * for extra request settings.
 */
package com.ibm.health.common.oidc

import com.ibm.health.common.http.util.FormRequestBuilder

interface AccessTokenFlow {
    suspend fun authCodeGrant(
        config: OAuthConfig,
        authCodeResponse: AuthCodeResponse,
        block: FormRequestBuilder.() -> Unit = {}
    ): AccessTokenResponse

    suspend fun clientCredentialsGrant(
        config: OAuthConfig,
        block: FormRequestBuilder.() -> Unit = {}
    ): AccessTokenResponse

    suspend fun passwordCredentialsGrant(
        config: OAuthConfig,
        username: String,
        password: String,
        block: FormRequestBuilder.() -> Unit = {}
    ): AccessTokenResponse

    @Throws(OAuthStateVerificationException::class)
    suspend fun implicitGrant(
        config: OAuthConfig,
        block: FormRequestBuilder.() -> Unit = {}
    ): AccessTokenResponse

    /**
     * Resource, audience, requested token type and actor token default to null, so callers pass
     * only what they need.
     */
    suspend fun securityTokenExchange(
        config: OAuthConfig,
        subjectToken: String,
        subjectTokenType: String,
        resource: String? = null,
        audience: String? = null,
        requestedTokenType: String? = null,
        actorToken: ActorToken? = null,
        block: FormRequestBuilder.() -> Unit = {}
    ): AccessTokenResponse
}
