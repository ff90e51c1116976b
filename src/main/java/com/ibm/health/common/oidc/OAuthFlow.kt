/*
 * Joins both flow interfaces and adds fetching an access token for a config.
 */
package com.ibm.health.common.oidc

interface OAuthFlow : AuthCodeFlow, AccessTokenFlow{
    suspend fun getAccessToken(config: OAuthConfig): AccessTokenResponse
}
