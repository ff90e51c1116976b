/*
 * Declares one suspending operation that yields an AuthCodeResponse for an OAuthConfig.
 */
package com.ibm.health.common.oidc

interface AuthCodeFlow {
    suspend fun getAuthCode(config: OAuthConfig): AuthCodeResponse
}
