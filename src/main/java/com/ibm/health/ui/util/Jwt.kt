/*
 * Reads the JSON payload from a three-part, dot-separated token and fetches claims from it,
 * matching claim names regardless of letter case.
 */
package com.ibm.health.ui.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ibm.health.common.utils.base64.decodeBase64

fun String.parseJwt(): JsonObject {
    val split = this.split(".")
    if (split.size != 3) {
        error("Unexpected JWT split size.")
    }
    // Only the middle part is decoded. The header and signature are not checked here.
    val jwsPayloadBytes = split[1].decodeBase64()
    return JsonParser.parseString(String(jwsPayloadBytes)).asJsonObject
}

/** The value of [key], whatever the case of its letters. */
fun JsonObject.getCaseInsensitive(key: String): JsonElement? =
    entrySet().firstOrNull { it.key.equals(key, ignoreCase = true) }?.value

fun String.extractKvnr() = requireNotNull(this.parseJwt().getCaseInsensitive(JwtKeys.KVNR)?.asString).uppercase()
