package com.ibm.health.ui.util

import com.ibm.health.common.http.util.getRedirectUrl
import com.ibm.health.common.http.util.isRedirect
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.takeFrom

/**
 * Executes the given request and returns the response.
 *
 * This method is similar to a do-while, keep performing requests until the received
 * response is not a redirect or successfully passes the condition.
 *
 * @param url the [Url] to perform the [HttpMethod.Get] request.
 * @param condition return true and break the loop, false and continue the loop.
 *
 * @return the successful [HttpResponse].
 */
suspend fun HttpClient.getRedirectedUntil(
    url: Url,
    condition: (HttpResponse) -> Boolean
): HttpResponse {
    var redirectUrl = url

    while (true) {
        val response = HttpStatement(HttpRequestBuilder().apply {
            this.url.takeFrom(redirectUrl)
            method = HttpMethod.Get
        }, this).execute()

        // A non-redirect response is returned whatever the condition says. A redirect is followed
        // only while the condition returns false.
        if (response.isRedirect() && !condition(response)) {
            redirectUrl = response.getRedirectUrl()
        } else {
            return response
        }
    }
}

fun Url.normalizeKeycloak() = toString().let {
    if (it.contains("#"))
        Url(it.replaceFirst("#", (if (it.contains("?")) "&" else "?")))
    else
        this
}
