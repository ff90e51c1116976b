/*
 * Gson maps Keycloak's snake_case token JSON onto an access token, a refresh token and the refresh
 * token's expiry as a Long.
 */
package com.ibm.ega.android.profile.model.item.authentication

import com.google.gson.annotations.SerializedName

internal data class KeycloakTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("refresh_expires_in")
    val refreshTokenExpiresIn: Long
)
