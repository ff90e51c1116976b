/*
 * Turns a base URL into an HttpUrl builder, throwing MalformedURLException where OkHttp's parser
 * gives null.
 */
@file:JvmName("HttpUrlExtKt")

package com.ibm.ega.android.communication.http

import java.net.MalformedURLException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun httpUrlBuilderFrom(baseUrl: String) =
    baseUrl.toHttpUrlOrNull()?.newBuilder()
        ?: throw MalformedURLException("URL $baseUrl seems to be malformed")
