/*
 * Shows a web page that the user has to deal with and then leave, loading the URL from the
 * navigation arguments with cookies given as Set-Cookie header strings. The fragment is its own
 * SafeWebViewClient: page start turns the loading indicator on, and page finish or an error turns
 * it off. System back and the close icon share one exit path. That path hides the web view, stops
 * loading and goes one step back.
 */
package com.ibm.health.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.addCallback
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackNavigation
import com.ibm.health.common.security.android.webview.SafeCookieEntry
import com.ibm.health.common.security.android.webview.SafeWebViewClient
import com.ibm.health.common.security.android.webview.WebViewError
import com.ibm.health.common.security.android.webview.initSafe
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.databinding.EgaWebviewRequiredActionBinding
import com.ibm.health.ui.navigation.ScreenResultType
import io.ktor.http.parseServerSetCookieHeader

class WebViewRequiredActionFragment :
    CommonBaseFragment(),
    ScreenResultType<Unit>,
    SafeWebViewClient {

    private val binding by viewBinding(EgaWebviewRequiredActionBinding::inflate)
    /**
     * Read lazily, so the arguments are only parsed when onViewCreated first uses them.
     */
    private val args: WebViewRequiredActionFragmentNav by lazy { getArgs() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so system back goes through onBackPressed only while
        // this fragment is alive.
        activity?.onBackPressedDispatcher?.addCallback(this, true) { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            egaIvClose.setOnClickListener { onBackPressed() }
            webViewRequiredAction.initSafe(
                client = this@WebViewRequiredActionFragment,
                cookies = args
                    .cookies
                    .map { SafeCookieEntry(origin = args.url, entry = parseServerSetCookieHeader(it)) }
            )
            // Runs after initSafe, so the first request already uses this client and the cookies.
            webViewRequiredAction.loadUrl(args.url)
        }
    }

    override suspend fun onError(error: WebViewError, isPageLoad: Boolean) {
        setLoading(false)
        // Errors without an underlying cause only clear the loading indicator; errors with one
        // also go to the base fragment's handling.
        error.error?.let { super<CommonBaseFragment>.onError(it) }
    }

    override fun onPageFinished(view: WebView, url: String) {
        setLoading(false)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        setLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    // Hides the web view, stops loading and navigates one step back
    @Suppress("MemberVisibilityCanBePrivate")
    fun onBackPressed(): Abortable = with(binding.webViewRequiredAction) {
        visibility = View.GONE
        stopLoading()
        triggerBackNavigation(1)
        Abort
    }
}
