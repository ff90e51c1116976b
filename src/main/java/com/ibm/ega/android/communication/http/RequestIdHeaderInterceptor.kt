package com.ibm.ega.android.communication.http

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * [Interceptor] used to add unique value under [REQUEST_TRACKER] to each [Request] to track
 * [Request]/[Response] in logs to compare it with backend side.
 */
class RequestIdHeaderInterceptor : Interceptor {

    companion object {
        const val REQUEST_TRACKER = "Request-Tracker"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // A fresh random UUID is added per request. addHeader appends, so an existing
        // Request-Tracker value stays alongside the new one.
        val requestBuilder = original.newBuilder()
            .addHeader(REQUEST_TRACKER, UUID.randomUUID().toString())

        return chain.proceed(requestBuilder.build())
    }
}
