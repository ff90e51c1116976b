package com.ibm.health.common.oidc

import kotlinx.datetime.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.seconds

/**
 * The token endpoint's answer (RFC 6749 section 5.1); lifetimes are in seconds.
 */
@Serializable
data class AccessTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String? = null,
    @SerialName("expires_in") val expiresIn: Long? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("refresh_expires_in") val refreshExpiresIn: Long? = null,
    @SerialName("id_token") val idToken: String? = null,
    val scope: String? = null,
)

/**
 * The session these tokens start now. Without a new refresh token, the one of [previous] is kept.
 */
fun AccessTokenResponse.toSessionToken(previous: SessionToken?, clock: Clock = Clock.System): SessionToken {
    val now = clock.now()
    return SessionToken(
        accessToken = accessToken,
        refreshToken = refreshToken ?: previous?.refreshToken.orEmpty(),
        createdAt = now,
        expiresAt = expiresIn?.let { now + it.seconds },
        refreshExpiresAt = refreshExpiresIn?.let { now + it.seconds } ?: previous?.refreshExpiresAt.takeIf { refreshToken == null },
        accessTokenResponse = this,
    )
}
