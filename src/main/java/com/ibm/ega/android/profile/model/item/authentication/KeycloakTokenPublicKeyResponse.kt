/*
 * Gson fills publicKey from the JSON field public_key of a Keycloak key response.
 */
package com.ibm.ega.android.profile.model.item.authentication

import com.google.gson.annotations.SerializedName

internal data class KeycloakTokenPublicKeyResponse(
    @SerializedName("public_key")
    val publicKey: String
)
