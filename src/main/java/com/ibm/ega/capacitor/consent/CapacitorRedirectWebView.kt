package com.ibm.ega.capacitor.consent

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * Custom [WebView] implementation that calls [Delegate.onRedirect] when the URL contains "ega://"
 * Adds some error handling.
 */
internal class CapacitorRedirectWebView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {
  interface Delegate {
    /**
     * Called when redirect gets intercepted.
     *
     * @param [url] The redirect URL.
     */
    fun onRedirect(url: String)

    /**
     * Called when the web view has encountered an error while retrieving the consent screen.
     *
     * @param [errorCode] Error code as passed to WebViewClient#onReceivedError
     */
    fun onWebViewError(errorCode: Int)

    /**
     * Called when an http error occurred.
     *
     * @param [statusCode] the status code coming from the http request.
     * @param [url] the URL of the request that failed to load.
     */
    fun onHttpError(statusCode: Int, url: String)
  }

  internal var delegate: Delegate? = null

  init {
    webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?,
      ): Boolean {
        return shouldOverrideUrlLoading(request?.url.toString())
      }

      // Before API 24 only this String overload is called, so both forms route to the same check.
      @Suppress("OVERRIDE_DEPRECATION")
      override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return shouldOverrideUrlLoading(url)
      }


      // This older form is reached only for main-frame errors, so failed subresources do not reach
      // the delegate.
      override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
      ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        delegate?.onWebViewError(errorCode)
      }

      // This fires for every resource, including favicon requests, which the delegate has to
      // filter.
      override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
      ) {
        super.onReceivedHttpError(view, request, errorResponse)
        Timber.d("${errorResponse?.statusCode} ${errorResponse?.reasonPhrase}")
        errorResponse?.let { error ->
          delegate?.onHttpError(error.statusCode, request?.url?.toString() ?: "url is null.")
        } ?: run {
          // A missing response is reported as status 418 with a placeholder URL.
          delegate?.onHttpError(418, "url is null.")
        }
      }

      private fun shouldOverrideUrlLoading(url: String?): Boolean {
        return if (url != null && url.contains("ega://")) {
          delegate?.onRedirect(url)
          true
        } else {
          // let webview load the content
          false
        }
      }
    }
    settings.javaScriptEnabled = true
  }
}
