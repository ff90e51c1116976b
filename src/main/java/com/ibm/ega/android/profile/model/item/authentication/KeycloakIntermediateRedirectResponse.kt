/*
 * Wraps one redirect step of the Keycloak login flow: from takes the Location header as the next
 * URL and keeps every Set-Cookie header value, an empty list if there are none.
 */
package com.ibm.ega.android.profile.model.item.authentication

import com.ibm.ega.android.profile.exceptions.AuthenticationException

import java.net.MalformedURLException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response

data class KeycloakIntermediateRedirectResponse(val url: HttpUrl, val cookies: List<String>) {
    companion object {
        fun from(response: Response) =
            KeycloakIntermediateRedirectResponse(
                response.redirectTarget(),
                response.headers("Set-Cookie")
            )

        private fun Response.redirectTarget(): HttpUrl {
            // A missing Location throws AuthenticationException; a value okhttp cannot parse as an
            // http or https URL throws MalformedURLException carrying the raw text.
            val location = header("Location")
                ?: throw AuthenticationException("The redirect target was null")
            return location.toHttpUrlOrNull() ?: throw MalformedURLException(location)
        }
    }
}
