/*
 * Base fragment for consent screens shown in a bottom sheet. Subclasses supply the presenter and
 * add their consent body through insertConsentContent, while this class maps the shared consent
 * layout and the bottom sheet onto the BaseConsentView calls. The presenter is bound to this view
 * in onStart and unbound in onStop. A one-shot layout listener waits until the content container
 * has a positive height, then calls presenter.setOnOpenArrowOrButton. The bottom bar, checkbox
 * clicks, scroll measurements and dismiss or back events are passed on to the presenter.
 */
package com.ibm.health.ega.ui.common.hints

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaConsentFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.contract.setLegalLinks

abstract class BaseConsentFragment : CommonBaseFragment(), BottomSheetDelegate, BaseConsentView {

    companion object {
        const val CONSENT_LAYOUT_POSITION: Int = 0
    }

    /**
     * Typed to BaseConsentView so that this fragment itself can be passed to bind in onStart.
     */
    abstract val presenter: BaseConsentPresenter<BaseConsentView>

    /**
     * Adds the consent content views to [container].
     *
     * @param container Linear layout container to add consent to.
     */
    abstract fun insertConsentContent(container: LinearLayout)

    /**
     * Every view accessor below reads through this binding, so it only works while the fragment's
     * view exists.
     */
    private val binding by viewBinding(EgaConsentFragmentBinding::inflate)

    /**
     * Lazy, so getString runs on first use, once the fragment is attached; resolving it at
     * construction would fail without a context.
     */
    private val confirmButtonText by lazy {
        getString(R.string.ega_common_service_agreement_confirmation_label)
    }

    internal val scrollView get() = binding.egaConsentNestedScrollView
    private val consentCheckbox get() = binding.egaConsentCheckbox
    protected fun hideConsentHeader() {
        binding.egaConsentHeader.visibility = View.GONE
    }

    /**
     * Binding after super.onStart and unbinding before super.onStop keeps the presenter attached
     * only inside the started span.
     */
    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenResumed {
            setLegalLinks()
            val consentContainer = binding.egaConsentContentContainer
            // Fires on every layout pass until it removes itself.
            consentContainer.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Before the content is laid out, the measured height is 0, so the check
                    // waits; the isAlive test stops removeOnGlobalLayoutListener from throwing on
                    // a dead observer, and removal makes the presenter call happen once.
                    if (consentContainer.viewTreeObserver?.isAlive == true && consentContainer.measuredHeightAndState > 0) {
                        consentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        presenter.setOnOpenArrowOrButton()
                    }
                }
            })
        }
        // Subclass content goes into the same container that the layout listener above measures.
        binding.egaConsentContentContainer.run {
            insertConsentContent(this)
        }
    }

    /**
     * While loading, the bar shows its loading state; otherwise it shows the enabled confirm
     * label.
     */
    override fun setLoading(isLoading: Boolean) {
        bottomSheetBarState(
            if (isLoading) BottomSheet.BottomBarState.Loading else BottomSheet.BottomBarState.Text(confirmButtonText)
        )
    }

    override val isConsentChecked get() = consentCheckbox.isChecked

    override val fabState: BottomSheet.BottomBarState? get() = bottomSheet()?.bottomBarState

    /**
     * The elvis to Unit makes each of these calls a no-op when no bottom sheet is attached.
     */
    override fun enableBackArrow() = bottomSheet()?.setBackButtonVisibility(true) ?: Unit

    override fun disableBackArrow() = bottomSheet()?.setBackButtonVisibility(false) ?: Unit

    /**
     * Back in the sheet does only what hideSideButtons does.
     */
    override fun onBottomSheetBackPressed() = bottomSheet()?.hideSideButtons() ?: Unit

    override fun hideSideButtons() = bottomSheet()?.hideSideButtons() ?: Unit

    override fun dismissBottomSheetWithConfirmation() = bottomSheet()?.dismissAllOverlaysWithConfirmation() ?: Unit

    override fun dismissBottomSheet() = bottomSheet()?.dismissBottomSheet(true) ?: Unit

    override fun setHeading(@StringRes textRes: Int) = binding.egaConsentHeader.setHeading(textRes)

    override val heading get() = binding.egaConsentHeader.heading

    override fun setTitle(@StringRes textRes: Int) {
        bottomSheet()?.title = getString(textRes)
    }

    override fun setSubTitle(@StringRes textRes: Int?) {
        // A null resource clears the subtitle to an empty string instead of leaving the old one.
        bottomSheet()?.subtitle = textRes?.let { getString(it) } ?: ""
    }

    override fun setAgbLink(link: String) = binding.egaCommonLegalLinksContainer.egaLink1.setUrlAction(
        getString(R.string.ega_registration_new_key_agb_link),
        link
    )

    override fun setDataProtectionLink(link: String) {
        binding.egaCommonLegalLinksContainer.egaLink2.setUrlAction(
            getString(R.string.ega_registration_new_key_datenschutzerklarung_link),
            link
        )
    }

    override fun setVendorInformationLink(link: String) {
        val textRes = R.string.ega_common_provider_info_link.orHealthConnectResource(R.string.ega_common_provider_info_link_2021)
        binding.egaCommonLegalLinksContainer.egaLink3.setUrlAction(
            getString(textRes),
            link
        )
    }

    override fun setFabToDownArrow() = setFabState(BottomSheet.BottomBarState.DownArrow)

    override fun setFabToDisabledConsentButton() = setFabState(BottomSheet.BottomBarState.TextDisabled(confirmButtonText))

    override fun setFabToEnabledConsentButton() = setFabState(BottomSheet.BottomBarState.Text(confirmButtonText))

    /**
     * The presenter's return value is handed back to the bottom sheet unchanged.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean = presenter.onBottomSheetFabClicked()

    /**
     * Returns whether fullScroll actually moved the view.
     */
    override fun onDownArrowClicked(): Boolean = scrollView.fullScroll(View.FOCUS_DOWN)

    override fun setConsentCheckBoxListener(listener: (View) -> Unit) = consentCheckbox.setOnClickListener { listener(it) }

    private fun setFabState(fabEvent: BottomSheet.BottomBarState) = bottomSheetBarState(fabEvent)

    /**
     * A NestedScrollView holds at most one direct child, so index 0 is the whole scrollable
     * content; this throws if that child is absent.
     */
    override val nestedChildHeight get() = scrollView.getChildAt(0).height

    override fun setNestedScrollOnScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener) {
        scrollView.setOnScrollChangeListener(listener)
    }

    /**
     * Example: child height 2000, maxScrollAmount 400 and scrollY 1000 give 600, and the value
     * falls as the user scrolls down.
     */
    override val arrowButtonThresholdMeasurement: Int get() =
        scrollView.getChildAt(0).height - scrollView.maxScrollAmount - scrollView.scrollY

    override fun setOnOpenArrowOrButton(action: (NestedScrollView) -> Unit) {
        // Uses lifecycleScope directly, so the presenter's action gets the scroll view only once
        // the fragment is resumed.
        lifecycleScope.launchWhenResumed { action(scrollView) }
    }

    override val scrollViewChildMeasuredHeight: Int get() = scrollView.getChildAt(0).measuredHeight

    override val scrollViewMeasuredHeight get() = scrollView.measuredHeight

    override val scrollY get() = scrollView.scrollY

    /**
     * Cancel and back press both defer to the same presenter check.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = presenter.shouldShowConfirmationAlert()

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean = presenter.shouldShowConfirmationAlert()

    override fun onBottomSheetDismissActionTriggered() = presenter.onBottomSheetDismissed()
}
