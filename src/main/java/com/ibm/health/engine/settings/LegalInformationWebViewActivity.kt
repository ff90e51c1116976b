/*
 * Shows a legal-information page in a WebView under a toolbar and a header, using a title string
 * resource and a URL taken from the navigation arguments. onCreate sets up the toolbar, then the
 * header, then the WebView, and afterwards configures a banner on the root view. The WebView is
 * initialized through initSafe with this activity as its SafeWebViewClient. That passes on the
 * JavaScript flag below and routes load errors back to onError.
 */
package com.ibm.health.engine.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.common.security.android.webview.SafeWebViewClient
import com.ibm.health.common.security.android.webview.WebViewError
import com.ibm.health.common.security.android.webview.initSafe
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.BaseEngineActivity
import com.ibm.health.engine.databinding.EngineSettingsInformationWebviewActivityBinding
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.util.setActionLabel

internal class LegalInformationWebViewActivity : BaseEngineActivity(), SafeWebViewClient {
    override val binding: EngineSettingsInformationWebviewActivityBinding by lazy(LazyThreadSafetyMode.NONE) { EngineSettingsInformationWebviewActivityBinding.inflate(layoutInflater) }
    override val javaScriptEnabled: Boolean = true
    /**
     * Read lazily from the launching intent, so the arguments are decoded only when setupHeader or
     * setupWebView first uses them.
     */
    private val args: LegalInformationWebViewActivityNav by lazy { getArgs() }
    private val bannerHandler: BannerHandler = contractDeps.bannerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupHeader()
        setupWebView()
        bannerHandler.configureActionHeaderBanner(binding.root, this)
    }

    private fun setupToolbar() {
        binding.egaLegalInformationToolbar.apply {
            context.apply {
                navigationIcon = ContextCompat.getDrawable(this, com.ibm.health.ui.R.drawable.ega_common_back_arrow_on_brand_base_selector)
                setNavigationOnClickListener{triggerBackPress()}
                setTitleTextColor(ContextCompat.getColor(this, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandBase))
                setCloseButtonAndAction(null)
                setIcon(ContextCompat.getDrawable(this, com.ibm.health.ui.R.drawable.ega_ic_settings_transparent))
                navigationContentDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_back_button_a11y)
            }
            // Clear the accessibility action label of the navigation button
            children.find { it.contentDescription == navigationContentDescription }?.setActionLabel("")
        }
    }

    private fun setupHeader() {
        binding.egaLegalInformationHeader.apply {
            setTitle(getString(args.title))
            requestTitleAccessibilityFocus(lifecycleScope)
        }
    }

    private fun setupWebView() {
        binding.egaLegalInformationWebview.apply {
            // initSafe runs before loadUrl so the client is already attached when the first page
            // load starts and can report its errors.
            initSafe(this@LegalInformationWebViewActivity)
            loadUrl(args.url)
        }
    }

    /**
     * Only errors of the page load itself are acted on; for those the loading state is always
     * cleared, even when error.error is null and nothing is forwarded.
     */
    override suspend fun onError(error: WebViewError, isPageLoad: Boolean) {
        if (isPageLoad) {
            error.error?.let { onError(it) }
            setLoading(false)
        }
    }

    /**
     * The home item finishes the activity directly, while the toolbar's navigation button goes
     * through triggerBackPress instead.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
