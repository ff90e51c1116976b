/*
 * Pairs a Keycloak state string with the cookie header values gathered alongside it.
 */
package com.ibm.ega.android.profile.model.item.authentication

data class KeycloakStateResponse(
    val state: String,
    val cookies: List<String>
)
