package com.ibm.health.common.http.serialization.json

import com.ibm.health.common.serialization.json.defaultJson
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Lets the client send and receive JSON bodies through kotlinx.serialization with [json].
 */
fun HttpClientConfig<*>.installJson(json: Json = defaultJson) {
    install(ContentNegotiation) {
        json(json)
    }
}
