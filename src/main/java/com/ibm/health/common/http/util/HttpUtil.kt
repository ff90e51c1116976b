package com.ibm.health.common.http.util

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.parseQueryString
import io.ktor.http.parseServerSetCookieHeader
import io.ktor.http.takeFrom
import java.net.URI
import java.net.URISyntaxException

/** A response body together with its ETag (the version to send back as If-Match). */
data class EtaggedData<T>(val data: T, val etag: String)

/** Decides which URLs may be opened. */
interface UrlAllowList {
    fun isAllowed(url: String): Boolean
}

/** Allows URLs whose host is one of [domains] or a subdomain of one; an empty [domains] allows every host. */
class HostBasedUrlAllowList(private val domains: Set<String>) : UrlAllowList {
    override fun isAllowed(url: String): Boolean {
        val host = url.parseURI()?.host?.lowercase() ?: return false
        return domains.isEmpty() || domains.any { domain ->
            val allowed = domain.lowercase()
            host == allowed || host.endsWith(".$allowed")
        }
    }
}

/** The form fields and request of a token endpoint call, for callers to add to. */
class FormRequestBuilder(val request: HttpRequestBuilder, val parameters: ParametersBuilder)

/** This URL changed by [block]. */
fun Url.with(block: URLBuilder.() -> Unit): Url = URLBuilder(this).apply(block).build()

/** Parses this string as a URI, or gives null if it isn't one. */
fun String.parseURI(): URI? = try {
    URI(this)
} catch (e: URISyntaxException) {
    null
}

/** Moves the fragment's `key=value` pairs into the query parameters (e.g. for `response_mode=fragment`). */
fun mergeFragmentIntoParameters(url: Url): Url = url.with {
    parseQueryString(fragment).forEach { name, values -> parameters.appendAll(name, values) }
    fragment = ""
}

/** Whether this response redirects (3xx with a Location header). */
fun HttpResponse.isRedirect(): Boolean = status.value in 300..399 && headers[HttpHeaders.Location] != null

/** The redirect target, resolved against the request URL (whose query and fragment it replaces), or null if this is no redirect. */
fun HttpResponse.getRedirectUrlOrNull(): Url? =
    if (isRedirect()) URLBuilder(request.url).apply { parameters.clear(); fragment = "" }.takeFrom(headers[HttpHeaders.Location]!!).build() else null

/** The redirect target; throws if this is no redirect. */
fun HttpResponse.getRedirectUrl(): Url =
    getRedirectUrlOrNull() ?: throw IllegalStateException("Response ${status.value} from ${request.url} is no redirect")

/** See [getRedirectUrl]. */
val HttpResponse.redirectUrl: Url
    @JvmName("redirectUrlOf") get() = getRedirectUrl()

/** Stores the given `Set-Cookie` header values as if they came with a response from [url]. */
suspend fun CookiesStorage.addCookies(url: Url, cookies: List<String>) {
    cookies.forEach { addCookie(url, parseServerSetCookieHeader(it)) }
}

/** Makes 4xx responses throw [ClientRequestException] and 5xx responses [ServerResponseException]. */
fun HttpClientConfig<*>.addErrorValidation() {
    HttpResponseValidator {
        validateResponse { response ->
            when (response.status.value) {
                in 400..499 -> throw ClientRequestException(response, response.bodyAsText())
                in 500..599 -> throw ServerResponseException(response, response.bodyAsText())
            }
        }
    }
}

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
