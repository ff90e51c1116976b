/*
 * Reads the Accept header of each request passing through the OkHttp chain and forwards either the
 * original or a rebuilt copy that asks for JSON.
 */
package com.ibm.ega.android.communication.http

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [Interceptor] that adds an json accept header if none present.
 */
class AcceptHeaderInterceptor : Interceptor {
    companion object {
        const val ACCEPT = "Accept"
        const val JSON_TYPE = "application/json"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val header: String? = original.header(ACCEPT)

        // An existing Accept value is kept as is, so a caller's own choice wins over JSON.
        return if (header != null) {
            chain.proceed(original)
        } else {
            val request = original.newBuilder().addHeader(ACCEPT, JSON_TYPE).build()
            chain.proceed(request)
        }
    }
}
