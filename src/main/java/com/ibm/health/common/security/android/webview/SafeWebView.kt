/*
 * Loads pages into a WebView only from allowed URLs and publishes the load progress as a
 * StateFlow. initSafe configures the settings, copies the given cookies into the process-wide
 * CookieManager and installs the adapter, so it must run before anything is loaded. The adapter
 * sends each navigation one of three ways: an allowed URL goes to the client's
 * shouldOverrideUrlLoading, a disallowed http(s) URL is blocked and reported, and any other scheme
 * is opened with an ACTION_VIEW intent. Allowed GET requests are fetched through a shared ktor
 * client that does not follow redirects, with cookies passed both ways through the CookieManager.
 * A redirect is offered to the client's onRedirect and answered with an empty 204. Errors reach
 * the client's suspend onError on a main-thread coroutine.
 */
package com.ibm.health.common.security.android.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ibm.health.common.http.httpConfig
import com.ibm.health.common.http.util.getRedirectUrlOrNull
import com.ibm.health.common.logging.Lumber
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpHeaders
import io.ktor.http.renderSetCookieHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * A [WebView] that loads only allowed URLs: page loads (GET) go through the app's HTTP client, so
 * redirects and error responses reach the [SafeWebViewClient]; other schemes open in external apps.
 */
class SafeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Written only by the chrome client that initSafe installs, so it stays 0 until initSafe runs.
     */
    internal val mutableProgress = MutableStateFlow(0)

    /** The loading progress of the current page, 0 to 100. */
    val progress: StateFlow<Int> get() = mutableProgress
}

/**
 * Sets up this web view for [client]: JavaScript as the client asks, file access off, [cookies]
 * stored, and all navigation checked against the client's allow list.
 */
@SuppressLint("SetJavaScriptEnabled")
fun SafeWebView.initSafe(client: SafeWebViewClient, cookies: List<SafeCookieEntry> = emptyList()): SafeWebView {
    settings.javaScriptEnabled = client.javaScriptEnabled
    settings.allowFileAccess = false
    settings.allowContentAccess = false
    val cookieManager = CookieManager.getInstance()
    // CookieManager.setCookie takes a Set-Cookie header string, so each ktor Cookie is rendered
    // into one; fetch later reads these cookies back.
    cookies.forEach { cookieManager.setCookie(it.origin, renderSetCookieHeader(it.entry)) }
    webViewClient = SafeWebViewClientAdapter(client)
    webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            mutableProgress.value = newProgress
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?,
        ): Boolean = client.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
    return this
}

/**
 * Bundled assets are always allowed, whatever the client's allow list says.
 */
private const val BundledContentPrefix = "file:///android_asset/"

/**
 * One client shared by every adapter. With redirects not followed, fetch sees each 3xx and can ask
 * the client; with expectSuccess off, error statuses come back as responses instead of exceptions.
 */
private val webClient: HttpClient by lazy {
    httpConfig.ktorClient {
        followRedirects = false
        expectSuccess = false
    }
}

private class SafeWebViewClientAdapter(private val client: SafeWebViewClient) : WebViewClient() {
    /**
     * The Main dispatcher runs onError on the UI thread, even for reports made on the web view's
     * background thread; SupervisorJob keeps one failing onError from cancelling later reports.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun isAllowed(url: String) =
        url.startsWith(BundledContentPrefix) || url == "about:blank" || client.urlAllowList.isAllowed(url)

    private fun isHttp(url: String) = url.startsWith("https://") || url.startsWith("http://")

    private fun report(error: WebViewError, isPageLoad: Boolean) {
        scope.launch { client.onError(error, isPageLoad) }
    }

    /**
     * Returning true stops the web view from loading the URL. For example, "mailto:a@b" is neither
     * allowed nor http, so it is handed to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return when {
            isAllowed(url) -> client.shouldOverrideUrlLoading(view, url)
            isHttp(url) -> {
                report(WebViewError.Forbidden(url), request.isForMainFrame)
                true
            }
            else -> {
                // Other schemes (mail, phone, app links) belong to other apps.
                try {
                    // The new-task flag is needed because view.context need not be an activity.
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    report(WebViewError.RequestFailed(url, OpeningUrlFailedException(url, null)), request.isForMainFrame)
                }
                true
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) =
        client.onPageStarted(view, url, favicon)

    override fun onPageFinished(view: WebView, url: String) = client.onPageFinished(view, url)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        report(
            WebViewError.ResourceError(request.url.toString(), error.errorCode, error.description?.toString()),
            request.isForMainFrame,
        )
    }

    // Runs on a background thread of the web view.
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // A null result lets the web view load the request itself, as happens for non-http URLs
        // and, just below, for non-GET requests, whose body this API does not expose.
        val url = request.url.toString()
        if (!isHttp(url)) return null
        if (!isAllowed(url)) {
            report(WebViewError.Forbidden(url), request.isForMainFrame)
            return emptyResponse(403, "Forbidden")
        }
        if (request.method != "GET") return null
        return try {
            // This method must return its response synchronously, so the fetch blocks the web
            // view's background thread.
            runBlocking { fetch(view, url, request) }
        } catch (e: Exception) {
            Lumber.e(e, "Request to $url failed")
            report(WebViewError.RequestFailed(url, e), request.isForMainFrame)
            // Any failure, network or otherwise, is logged, reported and answered with an empty
            // 502.
            emptyResponse(502, "Bad Gateway")
        }
    }

    private suspend fun fetch(view: WebView, url: String, request: WebResourceRequest): WebResourceResponse {
        val cookieManager = CookieManager.getInstance()
        val response = webClient.get(url) {
            request.requestHeaders.forEach { (name, value) -> header(name, value) }
            // The Cookie header comes from the CookieManager, which initSafe filled, so the page's
            // cookies go along with the request.
            cookieManager.getCookie(url)?.let { header(HttpHeaders.Cookie, it) }
        }
        // Set-Cookie values are written back, so later requests and the page's own scripts see
        // them.
        response.headers.getAll(HttpHeaders.SetCookie)?.forEach { cookieManager.setCookie(url, it) }

        val redirect = response.getRedirectUrlOrNull()?.toString()
        if (redirect != null) {
            // If onRedirect returns false, nothing is loaded and the request ends with the 204
            // below.
            if (client.onRedirect(redirect, response, request.isForMainFrame)) {
                if (!isAllowed(redirect) && isHttp(redirect)) {
                    report(WebViewError.Forbidden(redirect), request.isForMainFrame)
                } else if (!isAllowed(redirect)) {
                    // A disallowed non-http target is opened externally only for the main frame; a
                    // resource redirect to it is dropped.
                    if (request.isForMainFrame) {
                        // loadUrl and startActivity must not run on this background thread, so
                        // they are posted to the view's UI thread.
                        view.post {
                            try {
                                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            } catch (e: ActivityNotFoundException) {
                                report(WebViewError.RequestFailed(redirect, OpeningUrlFailedException(redirect, null)), true)
                            }
                        }
                    }
                } else if (request.isForMainFrame) {
                    // The new load passes through shouldInterceptRequest again, so its own
                    // redirects are checked the same way.
                    view.post { view.loadUrl(redirect) }
                }
            }
            return emptyResponse(204, "No Content")
        }
        // An error status is reported, but its body is still returned, so the page shows it.
        if (response.status.value >= 400) {
            report(WebViewError.HttpError(url, response), request.isForMainFrame)
        }
        return response.toWebResourceResponse()
    }

    private suspend fun HttpResponse.toWebResourceResponse(): WebResourceResponse {
        val contentType = headers[HttpHeaders.ContentType].orEmpty()
        // For example, "text/html; charset=ISO-8859-1" gives "text/html" and "ISO-8859-1"; a
        // missing header gives "text/html" and "utf-8".
        val mimeType = contentType.substringBefore(';').trim().ifEmpty { "text/html" }
        val charset = contentType.substringAfter("charset=", "").trim().ifEmpty { "utf-8" }
        // WebResourceResponse rejects an empty reason phrase and any status code from 300 to 399,
        // which is why a fallback phrase is used and the status is mapped to 200 below.
        val reason = status.description.ifEmpty { "OK" }
        // Only the first value under each header name is passed on.
        val responseHeaders = headers.names().associateWith { headers[it].orEmpty() }
        // The web view takes no 3xx status: one that redirects nowhere (a 304, a 300 without Location)
        // is shown with its body, as a browser shows it.
        val code = if (status.value in 300..399) 200 else status.value
        // The whole body is read into memory before the web view gets it.
        return WebResourceResponse(mimeType, charset, code, reason, responseHeaders, readBytes().inputStream())
    }

    private fun emptyResponse(status: Int, reason: String) =
        WebResourceResponse("text/plain", "utf-8", status, reason, emptyMap(), ByteArray(0).inputStream())
}
