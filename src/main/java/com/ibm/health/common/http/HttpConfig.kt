package com.ibm.health.common.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpTimeout
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * The program's shared HTTP setup: every OkHttp and Ktor client is built from [okHttpClient], so
 * they share its connection pool and settings.
 */
class HttpConfig(var okHttpClient: OkHttpClient = defaultOkHttpClient()) {
    /** A Ktor client running on [okHttpClient], configured by [block]. */
    fun ktorClient(block: HttpClientConfig<OkHttpConfig>.() -> Unit = {}): HttpClient =
        HttpClient(OkHttp) {
            engine { preconfigured = okHttpClient }
            install(HttpTimeout)
            block()
        }
}

val httpConfig: HttpConfig = HttpConfig()

/**
 * The setting `ega.backend` (a system property such as `http://127.0.0.1:8080`) sends every request to another host
 * (https, or http from clients that name only a host) to that server instead, with the original host as the first
 * path segment; without it the client goes to the real hosts.
 */
private fun defaultOkHttpClient(): OkHttpClient {
    val backend = System.getProperty("ega.backend")?.toHttpUrlOrNull() ?: return OkHttpClient()
    return OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url
        if (url.host == backend.host) return@addInterceptor chain.proceed(chain.request())
        val target = backend.newBuilder()
            .encodedPath("/" + url.host + url.encodedPath)
            .encodedQuery(url.encodedQuery)
            .build()
        chain.proceed(chain.request().newBuilder().url(target).build())
    }.build()
}
