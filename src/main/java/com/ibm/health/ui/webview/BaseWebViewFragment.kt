/*
 * Hosts a SafeWebView with a header, a progress bar and back/forward buttons, and routes the
 * page's file-chooser requests to the file picker of BaseFilePickerFragment. onViewCreated first
 * wires the buttons and then runs setupWebView. That step sets up the client (this fragment by
 * default), binds load progress, picks the navigation bar by orientation and arranges for the
 * WebView to be destroyed with the view. onPageFinished keeps the buttons matched to the history.
 * A chooser request stores its callback and params; getIntent then uses the params, and the
 * picked-file callbacks turn Files into Uris, answer the callback and clear both fields.
 */
package com.ibm.health.ui.webview

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.onDestroyViewOnce
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.common.security.android.webview.SafeWebView
import com.ibm.health.common.security.android.webview.SafeWebViewClient
import com.ibm.health.common.security.android.webview.initSafe
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaWebViewBinding
import com.ibm.health.ui.filepicker.BaseFilePickerFragment
import com.ibm.health.ui.filepicker.FilePickerType
import com.ibm.health.ui.util.enableViewOrFade
import com.ibm.health.ui.util.getColor
import com.ibm.health.ui.util.getSanitizedFileWithMimeTypeExtension
import com.ibm.ibmhealth_ui_common.R as UiCommonR

import java.io.File

open class BaseWebViewFragment : BaseFilePickerFragment(), SafeWebViewClient {

    /**
     * Override if your app hosts a trusted webpage that requires JavaScript.
     *
     * Otherwise, it's safer and better practice _not_ to do this.
     *
     * @see SafeWebView.initSafe
     */
    override val javaScriptEnabled: Boolean = false

    private val binding: EgaWebViewBinding by viewBinding(EgaWebViewBinding::inflate)

    val webView: SafeWebView get() = binding.webView

    /**
     * This list is built anew on each access. It pairs the bottom and top copies of a button so
     * that both change together, whichever bar is visible.
     */
    private val webviewForwardButtons: List<AppCompatImageView>
        get() = listOf(binding.ivWebviewForwardBottom, binding.ivWebviewForwardTop)

    private val webviewBackButtons: List<AppCompatImageView>
        get() = listOf(binding.ivWebviewBackBottom, binding.ivWebviewBackTop)

    /**
     * The callback and params are set by onShowFileChooser and cleared by onFilesReceived. Both
     * are null when no chooser request is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null

    /**
     * Combined with orientation in setupNavigationBarVisibility; false hides both bars.
     */
    private var showNavigationButtons: Boolean = true

    override fun getIntent(): Intent? {
        // While a chooser request is open, the picker uses an intent built from the page's
        // FileChooserParams. Otherwise it falls back to the base class intent.
        return fileChooserParams?.createIntent() ?: super.getIntent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupWebView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The top bar is used in landscape and the bottom bar otherwise, so a rotation must
        // re-pick the bar.
        setupNavigationBarVisibility(newConfig.orientation)
    }

    private fun setupWebView() {
        webView.initSafe(getWebViewClient()).apply {
            // The block reads progress through get and hides the bar only at 100. For example, 42
            // shows the bar at 42, and 100 hides it.
            autoRun {
                binding.progressBar.progress = get(progress)
                binding.progressBar.isVisible = binding.progressBar.progress != 100
            }
        }

        // The bar shows before the first progress value arrives. Both buttons start disabled
        // because there is no history yet; onPageFinished enables them.
        binding.progressBar.isVisible = true
        enableForwardButton(false)
        enableBackButton(false)

        setupNavigationBarVisibility(resources.configuration.orientation)

        webView.setBackgroundColor(getColor(UiCommonR.color.ega_hui_backgroundSecondary))
        // Keep the instance so it can still be destroyed once the view binding is gone
        val webViewCopy = webView
        onDestroyViewOnce {
            webViewCopy.destroy()
        }

        binding.ramenHeaderHomeImageView.setOnClickListener {
            triggerBackPress()
        }

        // When other back-stack entries exist, the home icon becomes a back arrow with matching
        // accessibility text. A click triggers a back press in both cases.
        if (parentFragmentManager.backStackEntryCount > 0) {
            binding.ramenHeaderHomeImageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ega_common_back_arrow_on_brand_base,
                ),
            )
            binding.ramenHeaderHomeImageView.contentDescription =
                getString(UiCommonR.string.hui_back_common)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            webviewBackButtons.forEach {
                it.setOnClickListener {
                    goBack()
                }
            }
            webviewForwardButtons.forEach {
                it.setOnClickListener {
                    goForward()
                }
            }
        }
    }

    /**
     * Subclasses may return another client. The default makes this fragment receive onPageFinished
     * and onShowFileChooser.
     */
    open fun getWebViewClient(): SafeWebViewClient {
        return this
    }

    override fun onPageFinished(view: WebView, url: String) {
        super<SafeWebViewClient>.onPageFinished(view, url)
        // Button state is rechecked after each finished load, because navigation may have added or
        // moved history.
        enableForwardButton(webView.canGoForward())
        enableBackButton(webView.canGoBack())
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        // Only the two open modes are handled, and null params give false. True means the callback
        // will be answered later; false leaves the request to the WebView's default handling.
        return when (fileChooserParams?.mode) {
            FileChooserParams.MODE_OPEN, FileChooserParams.MODE_OPEN_MULTIPLE -> {
                this.filePathCallback = filePathCallback
                this.fileChooserParams = fileChooserParams
                openFilePicker(
                    FilePickerType(
                        "*/*",
                        isMultiSelect = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE,
                    ),
                )
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // The WebView resumes after the fragment and pauses before it.
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onFilePicked(file: File) {
        onFilesReceived(listOf(file))
    }

    override fun onFilesPicked(files: List<File>) {
        onFilesReceived(files)
    }

    override fun onNoFilePicked() {
        // Answers the open request with an empty array so the page is not left waiting.
        onFilesReceived(emptyList())
    }

    private fun onFilesReceived(files: List<File>) {
        // Each file becomes a file Uri; for example, two picked files give a two-element array.
        val uris = files.map(Uri::fromFile).toTypedArray()
        filePathCallback?.onReceiveValue(uris)
        // Clearing both fields stops a later pick from answering the same request again and lets
        // getIntent fall back to the base intent.
        filePathCallback = null
        fileChooserParams = null
    }

    /**
     * Any picked file is accepted.
     */
    override fun isSupportedFileType(file: File): Boolean = true

    /**
     * With no activity, the null parent is ignored by File, which gives a relative docs/ path.
     */
    override fun outputDir(): File = File(activity?.cacheDir, "docs/")

    override fun createFile(uri: Uri, outputDir: File): File? =
        uri.getSanitizedFileWithMimeTypeExtension(requireContext().contentResolver, outputDir)

    /**
     * The new setting takes effect at once, using the current orientation.
     */
    fun setNavigationButtonsEnabled(visible: Boolean) {
        showNavigationButtons = visible
        setupNavigationBarVisibility(resources.configuration.orientation)
    }

    fun setHeaderTitleOrHide(title: String?) {
        // A null title hides the header title and leaves its old text in place.
        binding.ramenHeaderTitle.isVisible = title != null
        if (title != null) {
            binding.ramenHeaderTitle.text = title
        }
    }

    private fun enableForwardButton(enable: Boolean) {
        webviewForwardButtons.forEach { it.enableViewOrFade(enable) }
    }

    private fun enableBackButton(enable: Boolean) {
        webviewBackButtons.forEach { it.enableViewOrFade(enable) }
    }

    private fun setupNavigationBarVisibility(orientation: Int) {
        // When enabled, exactly one bar shows: the top one in landscape, the bottom one in any
        // other orientation.
        binding.llWebviewNavigationTop.isVisible =
            showNavigationButtons && orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.llWebviewNavigationBottom.isVisible =
            showNavigationButtons && orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    private fun goBack() {
        // This guard makes a click with no history do nothing; goForward uses the same guard.
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }

    private fun goForward() {
        if (webView.canGoForward()) {
            webView.goForward()
        }
    }
}
