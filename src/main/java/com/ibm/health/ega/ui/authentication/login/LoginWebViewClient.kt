/*
 * Handles every URL load in the login web view. A path containing "endpoint" ends the flow: its
 * code query parameter goes to the callback. Any other URL is loaded in the same view.
 */
package com.ibm.health.ega.ui.authentication.login

import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.ibm.health.common.security.android.webview.SafeWebViewClient

/**
 * Custom web view client to track navigation for the EGA login flow.
 */
class LoginWebViewClient(
    private val onCodeReceived: (code: String) -> Unit
) : SafeWebViewClient {

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        url: String
    ): Boolean {
        val uri = Uri.parse(url)
        when {
            // If that URL has no code parameter, the callback is skipped, but the view is still
            // stopped and hidden.
            uri.path?.contains("endpoint") == true -> {
                uri.getQueryParameter("code")?.let(onCodeReceived)
                webView.stopLoading()
                webView.visibility = View.GONE
                return true
            }
            else -> {
                webView.loadUrl(url)
                return true
            }
        }
    }

    override val javaScriptEnabled: Boolean = true
}
