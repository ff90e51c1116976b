/*
 * Takes request bodies from page JavaScript and stores them by request id in a map its creator
 * supplies. intercept Base64-encodes a plain body as one RequestParameter. interceptBodyWithFile
 * decodes a JSON list of them.
 */
package com.ibm.health.common.security.android.webview

import android.webkit.JavascriptInterface
import com.ibm.health.common.utils.base64.encodeBase64
import com.ibm.health.common.utils.takeIfNotBlank
import kotlinx.serialization.json.Json

private class InterceptorJavaScriptInterface(
    private val interceptedRequests: MutableMap<String, List<RequestParameter>>,
) {
    @JavascriptInterface
    fun intercept(id: String, body: String?) {
        // A null or blank body stores nothing, so any earlier entry for the id stays.
        body.takeIfNotBlank()?.toByteArray()
            ?.encodeBase64()
            ?.let { base64Body ->
                interceptedRequests[id] = mutableListOf(
                    RequestParameter(content = base64Body, fileData = null, body = ""),
                )
            }
    }

    @JavascriptInterface
    fun interceptBodyWithFile(id: String, body: String?) {
        body.takeIfNotBlank()
            ?.let {
                interceptedRequests[id] = Json.decodeFromString(it)
            }
    }
}
