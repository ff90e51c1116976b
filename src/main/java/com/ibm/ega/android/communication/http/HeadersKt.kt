/*
 * Holds header names and media types for the HTTP layer, plus Request.Builder helpers for bearer
 * auth, Accept and no-cache; Java sees them in HeadersKt.
 */
@file:JvmName("HeadersKt")

package com.ibm.ega.android.communication.http

import okhttp3.Request

const val HTTP_ACCEPT = "Accept"
const val HTTP_AUTHORIZATION = "Authorization"
const val HTTP_CACHE_CONTROL = "Cache-Control"
const val HTTP_CONTENT_TYPE = "Content-Type"
const val HTTP_CONTENT_TYPE_APPLICATION_OCTET = "application/octet-stream"
const val HTTP_CONTENT_TYPE_APPLICATION_FORM_URL_ENCODED = "application/x-www-form-urlencoded"
const val HTTP_CONTENT_TYPE_APPLICATION_JSON = "application/json"
const val HTTP_CONTENT_TYPE_TEXT_PLAIN = "text/plain"
const val HTTP_CACHE_CONTROL_NO_CACHE = "no-cache"

const val X_AVAILABLE_ELEMENT_TYPES = "X-Available-Element-Types"
const val X_PAGE_SIZE_LIMIT = "X-Page-Size-Limit"
const val X_PAGE_NEXT_TOKEN = "X-Page-Next-Token"
const val X_PAGE_PREVIOUS_END_TOKEN = "X-Page-Previous-End-Token"

/**
 * header() replaces any earlier Authorization value, so calling it twice leaves only the last
 * token.
 */
fun Request.Builder.addAuthHeader(token: String) =
    header(HTTP_AUTHORIZATION, "Bearer $token")

/**
 * Renamed on the JVM because its signature matches the compiled extension above.
 */
@JvmName("addAuthHeaderTo")
fun addAuthHeader(builder: Request.Builder, tokenHeader: String): Request.Builder = builder.addAuthHeader(tokenHeader)

/**
 * addHeader appends, so repeated calls give repeated Cache-Control entries.
 */
fun Request.Builder.noCache() =
    addHeader(HTTP_CACHE_CONTROL, HTTP_CACHE_CONTROL_NO_CACHE)

fun Request.Builder.addAcceptHeader(value: String = HTTP_CONTENT_TYPE_APPLICATION_JSON) =
    header(HTTP_ACCEPT, value)
