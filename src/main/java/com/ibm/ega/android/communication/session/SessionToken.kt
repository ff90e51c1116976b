package com.ibm.ega.android.communication.session

import java.time.Instant

/**
 * Represents the Token of a existing session.
 * @param token String with the session token.
 * @param refreshToken String with the refresh token.
 * @param refreshTokenExpiresAt Time when this refreshToken becomes invalid.
 */
data class SessionToken(val token: String, val refreshToken: String, val refreshTokenExpiresAt: Instant?)
