package com.ibm.health.common.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.OkHttpClient

/**
 * The program's shared HTTP setup: every OkHttp and Ktor client is built from [okHttpClient], so
 * they share its connection pool and settings.
 */
class HttpConfig(var okHttpClient: OkHttpClient = OkHttpClient()) {
    /** A Ktor client running on [okHttpClient], configured by [block]. */
    fun ktorClient(block: HttpClientConfig<OkHttpConfig>.() -> Unit = {}): HttpClient =
        HttpClient(OkHttp) {
            engine { preconfigured = okHttpClient }
            block()
        }
}

val httpConfig: HttpConfig = HttpConfig()
