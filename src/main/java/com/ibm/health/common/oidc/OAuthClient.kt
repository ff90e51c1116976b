package com.ibm.health.common.oidc

import io.ktor.client.HttpClient
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies

/**
 * A client for walking through an OAuth login by hand: redirects are not followed, and cookies are
 * kept in the returned storage (which the caller can fill beforehand).
 */
fun HttpClient.configOAuthClient(): Pair<CookiesStorage, HttpClient> {
    val storage = AcceptAllCookiesStorage()
    return storage to config {
        followRedirects = false
        install(HttpCookies) {
            this.storage = storage
        }
    }
}
