package com.ibm.health.common.http.gson

import com.google.gson.GsonBuilder
import com.ibm.health.common.gson.defaultGsonBuilder
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.gson.gson

/**
 * Lets the client send and receive JSON bodies (also `+json` types) through Gson with the app's
 * defaults and the settings of [block].
 */
fun HttpClientConfig<*>.installGson(block: GsonBuilder.() -> Unit = {}) {
    install(ContentNegotiation) {
        gson {
            defaultGsonBuilder(this, false)
            block()
        }
    }
}
