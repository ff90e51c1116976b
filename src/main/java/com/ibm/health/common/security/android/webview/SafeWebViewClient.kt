package com.ibm.health.common.security.android.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ibm.health.common.http.util.UrlAllowList
import io.ktor.client.statement.HttpResponse
import java.io.IOException

/**
 * The callbacks of a [SafeWebView] (see [initSafe]). Every method has a default, so a client
 * overrides only what it needs.
 */
interface SafeWebViewClient {
    val javaScriptEnabled: Boolean get() = false

    /** Which http(s) URLs the web view may load; the app-wide list set by [setDefaultUrlAllowList]. */
    val urlAllowList: UrlAllowList get() = defaultUrlAllowList

    /** Return true if the navigation to [url] was handled here and must not be loaded. */
    fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean = false

    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

    fun onPageFinished(view: WebView, url: String) {}

    /** A request failed; [isPageLoad] tells whether it was the page itself rather than a resource. */
    suspend fun onError(error: WebViewError, isPageLoad: Boolean) {}

    /** A request was redirected to [url]; return false to stop there instead of following it. */
    suspend fun onRedirect(url: String, response: HttpResponse, isPageLoad: Boolean): Boolean = true

    fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean = false

    companion object {
        @Volatile
        private var defaultUrlAllowList: UrlAllowList = object : UrlAllowList {
            override fun isAllowed(url: String): Boolean = false
        }

        /** Sets the allow list all clients use unless they override [urlAllowList]. */
        fun setDefaultUrlAllowList(urlAllowList: UrlAllowList) {
            defaultUrlAllowList = urlAllowList
        }
    }
}

/**
 * Why a request of a [SafeWebView] failed; [error] describes it as an exception.
 */
sealed class WebViewError(val url: String, val error: Throwable?) {
    /** The server answered with an error status. */
    class HttpError(url: String, val response: HttpResponse) :
        WebViewError(url, IOException("HTTP ${response.status.value} for $url"))

    /** The web view couldn't load the resource (network, TLS, ...). */
    class ResourceError(url: String, val errorCode: Int, val description: String?) :
        WebViewError(url, IOException("Loading $url failed ($errorCode): $description"))

    /** The URL isn't on the allow list. */
    class Forbidden(url: String) : WebViewError(url, ForbiddenUrl(url))

    /** The request couldn't be made or the URL couldn't be opened. */
    class RequestFailed(url: String, cause: Throwable) : WebViewError(url, cause)
}
