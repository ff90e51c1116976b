/*
 * Runs an identity-provider login page inside a WebView and returns the final redirect URL to the
 * calling activity as its result. The activity is the presenter's view. onStart binds the
 * presenter with the flow config from the navigation args, and the overridden view methods are its
 * entry points. loadUrl sets up the WebView once. Its client reports page start and finish, scans
 * each finished page for known error texts, and treats the presenter's redirect URI specially. A
 * back-press callback moves back through WebView history only while the WebView is visible and has
 * history to go back to.
 */
package com.ibm.health.ega.ui.authentication.ui.keycloak

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import com.ibm.health.common.android.utils.appVersion
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.security.android.webview.SafeCookieEntry
import com.ibm.health.common.security.android.webview.SafeWebViewClient
import com.ibm.health.common.security.android.webview.WebViewError
import com.ibm.health.common.security.android.webview.initSafe
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.webview.clearAndDestroy
import com.ibm.health.ega.ui.databinding.EgaAuthenticationActivityKeycloakWebviewBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.LoadingFragment
import com.ibm.health.ui.errorhandling.CriticalException
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.parseServerSetCookieHeader
import kotlin.LazyThreadSafetyMode

class KeycloakWebviewActivity : CommonBaseActivity(), KeycloakWebviewView {

    companion object {
        const val OIDC_FLOW_RESULT = "flow_result"
        const val IDENTITY_PROVIDER_UNEXPECTED_ERROR = "Unexpected error when authenticating with identity provider"
        const val IDENTITY_PROVIDER_SESSION_EXPIRED = "You took too long to login"
        const val IDENTITY_PROVIDER_PAGE_HAS_EXPIRED = "Page has expired"
        const val IDENTITY_PROVIDER_UNEXPECTED_ERROR_CODE = -100
    }

    /**
     * Set by the first loadUrl call, so any later call returns at once and the WebView is set up
     * only once per activity instance.
     */
    private var loaded = false

    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        EgaAuthenticationActivityKeycloakWebviewBinding.inflate(layoutInflater)
    }

    /**
     * Registered disabled. While updateWebViewBackCallbackState keeps it enabled, it takes the
     * back press and moves the WebView back one page instead of letting the activity handle it.
     */
    private val webviewBackPressedCallback: OnBackPressedCallback =
        onBackPressedDispatcher.addCallback(enabled = false) { binding.wvKeycloak.goBack() }

    /**
     * Built on first use in loadUrl. It has the form "eGA-Android/<appVersion> Android/<release>
     * (Brand=…;Model=…;Manufacturer=…)", followed by the fixed container string.
     */
    private val userAgent: String by lazy {
        val eGAVersion = appVersion
        val appName = "eGA"
        val buildVersionRelease = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER

        val healthContainerInfo = "eGA/84.259.3 IBMHealthContainer/20.2377.31"

        return@lazy "$appName-Android/$eGAVersion Android/$buildVersionRelease (Brand=$brand;Model=$model;Manufacturer=$manufacturer) $healthContainerInfo"
    }

    private val presenter by lazy {
        KeycloakWebviewPresenter(
            getEgaDeps().schedulerProvider,
            getEgaDeps().communication.maintenanceInteractor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoadingFragment.setupLoginWaitingText(this, R.string.ega_login_waiting_message)
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart and unbinding in onStop lets the presenter drive the view only
        // between those two calls. The presenter is bound again on every start.
        presenter.bindView(
            this,
            getArgs<KeycloakWebviewActivityNav>().oidcFlowConfig
        )
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onDestroy() {
        binding.wvKeycloak.clearAndDestroy(false)
        super.onDestroy()
    }

    /**
     * Passed to initSafe only when loadUrl first runs, so cookies set after that are not applied
     * to the WebView.
     */
    private var cookies: List<SafeCookieEntry> = listOf()

    override fun setCookies(url: String, cookies: List<String>) {
        // Parses each raw Set-Cookie header string and pairs it with the URL it belongs to.
        this.cookies = cookies.map {
            SafeCookieEntry(url, parseServerSetCookieHeader(it))
        }
    }

    override fun loadUrl(url: String) {
        if (loaded) return
        loaded = true
        binding.wvKeycloak.initSafe(object : SafeWebViewClient {
            override val javaScriptEnabled = true
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                presenter.onLoadingStarted()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                try {
                    // Detect identity provider error pages by their content
                    view.evaluateJavascript(
                        "(function(){return window.document.body.outerHTML})();"
                    ) { processHTML ->
                        if (processHTML != null &&
                            (processHTML.contains(IDENTITY_PROVIDER_UNEXPECTED_ERROR)
                                    || processHTML.contains(IDENTITY_PROVIDER_SESSION_EXPIRED)
                                    || processHTML.contains(IDENTITY_PROVIDER_PAGE_HAS_EXPIRED))
                        ) {
                            // All three matched texts report code -100 with the same message, so
                            // an expired session looks to the presenter like an unexpected error.
                            presenter.errorReceived(
                                IDENTITY_PROVIDER_UNEXPECTED_ERROR_CODE,
                                IDENTITY_PROVIDER_UNEXPECTED_ERROR,
                                url
                            )
                        }
                    }

                    // onLoadingFinished is skipped when the finished page is the redirect URI.
                    if (!presenter.isRedirectUri(url)) {
                        presenter.onLoadingFinished()
                    }
                } catch (e: HealthEngine.HealthEngineNotInitializedException) {
                    Lumber.e(e)
                } catch (t: Throwable) {
                    presenter.errorReceived(null, t.localizedMessage)
                }

                // Runs after every finished page, because the page may have added to the WebView's
                // back history.
                updateWebViewBackCallbackState()
            }

            override suspend fun onError(error: WebViewError, isPageLoad: Boolean) {
                // Only errors with isPageLoad set are reported. All others are dropped without
                // changing the back-press state.
                if (!isPageLoad) {
                    return
                } else if (error is WebViewError.HttpError) {
                    // Forwards the HTTP status code, the response body text and the failing URL.
                    presenter.errorReceived(
                        error.response.status.value,
                        error.response.bodyAsText(),
                        error.url
                    )
                } else {
                    // Goes to the activity's onError, using the underlying cause or a new
                    // RuntimeException when the cause is null.
                    onError(error.error ?: RuntimeException())
                }

                updateWebViewBackCallbackState()
            }

            override suspend fun onRedirect(
                url: String,
                response: HttpResponse,
                isPageLoad: Boolean
            ): Boolean {
                val isTerminalRedirect = presenter.isRedirectUri(url)
                // Returns false only when the redirect target is the presenter's redirect URI, and
                // true for any other URL.
                return !isTerminalRedirect
            }
        }, cookies)
        // The user agent is set after initSafe. The maintenance check is the last step and
        // receives the requested URL.
        binding.wvKeycloak.settings.userAgentString = userAgent
        presenter.checkForMaintenance(url)
    }

    private fun updateWebViewBackCallbackState() {
        // Enabled only when the WebView is visible and can go back. Otherwise the back press falls
        // through to the activity's default handling.
        webviewBackPressedCallback.isEnabled = binding.wvKeycloak.visibility == View.VISIBLE &&
                binding.wvKeycloak.canGoBack()
    }

    override fun displayLoading(visible: Boolean) = setLoading(visible)

    override fun dismiss() = finish()

    override fun loadUrlInWebview(url: String) = binding.wvKeycloak.loadUrl(url)
    override fun finishWithResult(url: String) {
        // The caller reads the resulting URL from the OIDC_FLOW_RESULT extra.
        val intent = Intent().apply { putExtras(bundleOf(OIDC_FLOW_RESULT to url)) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideWebView() {
        binding.wvKeycloak.visibility = View.GONE
        // Updating right after hiding disables the back callback, because the WebView is no longer
        // visible.
        updateWebViewBackCallbackState()
    }

    override fun showMaintenance() {
        binding.egaKeycloakMaintenance.visibility = View.VISIBLE
    }

    /**
     * Every error reported here is wrapped as a CriticalException before the shared handler
     * receives it.
     */
    override fun onError(error: Throwable) =
        SharedErrorHandler.onError(supportFragmentManager, CriticalException(error))
}
