/*
 * Lets an OkHttp client share cookies with Android's webview CookieManager. Each response cookie
 * is stored in the manager under the request URL. For each request, the manager's cookie string
 * for that URL is parsed back into OkHttp cookies.
 */
package com.ibm.health.ega.ui.authentication.ui.keycloak

import android.webkit.CookieManager
import kotlin.collections.emptyList
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebviewCookieHandler : CookieJar {

    private val webviewCookieManager = CookieManager.getInstance()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()
        cookies.forEach { webviewCookieManager.setCookie(urlString, it.toString()) }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookies = webviewCookieManager.getCookie(urlString)
        return if (cookies.isNullOrEmpty()) {
            emptyList()
        } else {
            // Splits the stored string on semicolons and drops trailing empty parts. Any entry
            // that Cookie.parse returns null for is left out.
            cookies.split(";".toRegex()).dropLastWhile(String::isEmpty).toTypedArray().mapNotNull {
                Cookie.parse(url, it)
            }
        }
    }

}
