/*
 * Contract for signing in and for handling required actions, either from a URL with cookies or
 * from a redirect URL.
 */
package com.ibm.health.contract

import com.ibm.health.common.annotations.Abortable
import io.ktor.http.Cookie
import io.ktor.http.Url

interface KeycloakFlow {
    suspend fun signIn()
    suspend fun handleRequiredActionWithoutRedirect(
        url: Url,
        cookies: List<Cookie>
    ): Abortable

    /**
     * The default returns null and ignores its arguments.
     */
    suspend fun handleRequiredAction(
        redirectUrl: Url,
        acceptUnknownAction: Boolean,
    ): Url? = null
}
