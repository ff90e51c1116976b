/*
 * A session's access and refresh tokens with optional timestamps and token response, which
 * toSessionTokenDto copies field by field into a SessionTokenDto.
 */
package com.ibm.health.common.oidc

import kotlinx.datetime.Instant

data class SessionToken(
    val accessToken: String,
    val refreshToken: String,
    val createdAt: Instant?,
    val expiresAt: Instant?,
    val refreshExpiresAt: Instant?,
    val accessTokenResponse: AccessTokenResponse?
) {
    fun toSessionTokenDto(): SessionTokenDto {
        return SessionTokenDto(accessToken, refreshToken, createdAt, expiresAt, refreshExpiresAt, accessTokenResponse)
    }
}
