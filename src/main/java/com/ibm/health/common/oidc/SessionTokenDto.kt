/*
 * Serializable form of a session token that converts into SessionToken, with timestamps stored as
 * ISO-8601 strings.
 */
package com.ibm.health.common.oidc

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The timestamps and token response default to null, so JSON without those keys still decodes.
 */
@Serializable
data class SessionTokenDto(
    val accessToken: String,
    val refreshToken: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val expiresAt: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val refreshExpiresAt: Instant? = null,
    val accessTokenResponse: AccessTokenResponse? = null
) {

    /**
     * Fields are passed by position in declaration order, so any reordering of SessionToken's
     * constructor parameters must be matched here.
     */
    fun toSessionToken() = SessionToken(
        accessToken,
        refreshToken,
        createdAt,
        expiresAt,
        refreshExpiresAt,
        accessTokenResponse
    )
}
