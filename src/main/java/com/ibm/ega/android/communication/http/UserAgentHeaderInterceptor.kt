/*
 * Interceptor that adds the User-Agent string given at construction to every outgoing request
 * before passing it down the chain.
 */
package com.ibm.ega.android.communication.http

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentHeaderInterceptor(
    private val userAgent: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // addHeader appends, so a User-Agent already set on the request is kept next to this one.
        val requestWithUserAgent = chain.request().newBuilder()
            .addHeader(USER_AGENT, userAgent)
            .build()
        return chain.proceed(requestWithUserAgent)
    }

    companion object {
        private const val USER_AGENT = "User-Agent"
    }
}
