/*
 * Shows a consent text loaded by ConsentPresenter and returns the accepted consent version as this
 * screen's result. onViewCreated wires the clicks and binds the presenter, which fetches the text
 * and calls populateConsentText. Only then are the checkbox enabled and the scroll listener
 * attached. Checkbox clicks set presenter.isChecked, which calls back toggleButton for the confirm
 * button, and a confirm click makes the presenter call onConsentGranted. The scroll listener is
 * removed in onStop and re-added in onStart, and the presenter is unbound in onDestroy.
 */
package com.ibm.health.engine.consents.common

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.engine.databinding.EngineCommonConsentLayoutBinding
import com.ibm.health.engine.util.SchedulerProvider
import com.ibm.health.engine.util.setCommonLegalLinks
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.errorhandling.CriticalException
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Class to be used to display different consents
 */
class ConsentFragment : CommonBaseFragment(), ScreenResultType<String>, CommonConsentView {

    private val binding by viewBinding(EngineCommonConsentLayoutBinding::inflate)

    private val args by lazy { this.getArgs<ConsentFragmentNav>() }

    /**
     * Built on first use from the navigation arguments, so it must not be touched before the
     * fragment's arguments are set.
     */
    val presenter: ConsentPresenter by lazy {
        ConsentPresenter(
            consentType = args.consentType,
            textRepository = contractDeps.textRepository,
            scheduler = SchedulerProvider.default
        )
    }

    /**
     * Shows the scroll-to-top button once the user has scrolled past the header, e.g. header
     * height 200 and scrollY 250 shows it. Hides the scroll-to-bottom button once the confirm
     * button's bottom edge is within the visible area, e.g. bottom 1800, scrollY 1000 and height
     * 900 gives 1800 <= 1900, so it is hidden.
     */
    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        with(binding.commonConsentHeaderFrame.nestedScrollView) {
            binding.scrollToTopLayout.visibility =
                if (isScrollToTopButtonVisible(this)) View.VISIBLE else View.GONE

            binding.scrollToBottomLayout.visibility =
                if (isScrollToBottomButtonVisible(this)) View.GONE else View.VISIBLE
        }
    }

    private fun isScrollToTopButtonVisible(view: NestedScrollView) =
        view.scrollY >= binding.commonConsentHeaderFrame.header.height

    private fun isScrollToBottomButtonVisible(view: NestedScrollView) =
        binding.commonConsentSaveConfirm.bottom <= view.scrollY + view.height

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setCommonLegalLinks()

        // Stays disabled until populateConsentText runs, so the user cannot check it before the
        // text is shown. onStart also reads this flag as the sign that content has loaded.
        binding.commonConsentCheckBox.isEnabled = false
        binding.commonConsentCheckBox.setOnClickListener {
            presenter.isChecked = binding.commonConsentCheckBox.isChecked
        }

        binding.commonConsentSaveConfirm.setOnClickListener {
            presenter.consentGranted()
        }

        // Bound after the click listeners are set, because binding immediately starts loading the
        // text.
        presenter.bind(this)
    }

    /**
     * Called from populateConsentText, so the listener and buttons become active only after
     * content is shown.
     */
    private fun initScrollView() {
        with(binding.commonConsentHeaderFrame.nestedScrollView) {
            viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)

            binding.scrollToBottomImageButton.setOnClickListener {
                this.fullScroll(View.FOCUS_DOWN)
            }
            binding.scrollToTopImageButton.setOnClickListener {
                this.fullScroll(View.FOCUS_UP)
            }
        }
    }

    /**
     * Re-attaches the scroll listener detached in onStop, once content has loaded.
     */
    override fun onStart() {
        super.onStart()
        if (binding.commonConsentCheckBox.isEnabled) {
            with(binding.commonConsentHeaderFrame.nestedScrollView.viewTreeObserver) {
                // Removing first keeps the listener from being registered twice on the same
                // observer.
                removeOnScrollChangedListener(onScrollChangedListener)
                addOnScrollChangedListener(onScrollChangedListener)
            }
        }
    }

    override fun onStop() {
        binding.commonConsentHeaderFrame.nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(
            onScrollChangedListener
        )
        super.onStop()
    }

    /**
     * After fetching the TnC, set to UI
     */
    override fun populateConsentText(html: HtmlContentTransformation) {
        binding.commonConsentCheckBox.isEnabled = true
        binding.commonConsentContent.setHtmlContent(html.content)
        binding.commonConsentHeaderFrame.setupToolbar(this, false) { triggerBackPress() }
        binding.commonConsentHeaderFrame.setupHeader(
            title = html.title,
            closeButtonAction = { triggerBackPress() },
            scope = lifecycleScope
        )
        initScrollView()
    }

    /**
     *  After the user has confirmed this consent grant it for use
     */
    override fun onConsentGranted(consentVersion: String) {
        // Delivers the version string to the caller, matching the String result type of
        // ConsentFragmentNav.
        setScreenResult(consentVersion)
    }

    override fun onDestroy() {
        // Unbinding here lets the presenter dispose a fetch that is still pending, so no callbacks
        // reach a destroyed view.
        presenter.unbind()
        super.onDestroy()
    }

    /**
     * Toggle the Button 'Confirm' to enable/disable state
     */
    override fun toggleButton(isEnabled: Boolean) {
        binding.commonConsentSaveConfirm.isEnabled = isEnabled
    }

    override fun setLoading(isLoading: Boolean) {
        binding.commonConsentHeaderFrame.setLoading(isLoading)
    }

    override fun onError(error: Throwable) {
        // Any loading failure is wrapped as critical and handed to the shared handler on the child
        // fragment manager.
        SharedErrorHandler.onError(childFragmentManager, CriticalException(error))
    }
}
