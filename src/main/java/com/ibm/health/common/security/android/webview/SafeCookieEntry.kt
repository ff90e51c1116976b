package com.ibm.health.common.security.android.webview

import io.ktor.http.Cookie
import kotlinx.serialization.Serializable

/** A cookie to set for [origin] before a [SafeWebView] loads anything. */
data class SafeCookieEntry(val origin: String, val entry: Cookie)

/**
 * A request body the page sent, captured through the JavaScript interface: Base64 [content], or
 * a form [body] with an attached file.
 */
@Serializable
internal class RequestParameter(val content: String, val fileData: FileData?, val body: String)
