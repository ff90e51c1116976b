package com.ibm.health.common.serialization.json

import kotlinx.serialization.json.Json

/**
 * The JSON settings shared by the app: unknown keys are skipped, defaults are written and
 * lenient input is accepted.
 */
val defaultJson: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    isLenient = true
    explicitNulls = false
}
