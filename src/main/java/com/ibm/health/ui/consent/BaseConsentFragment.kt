/*
 * Base for consent screens in a bottom sheet: subclasses give the checkbox and confirm texts and
 * the confirm action, while callers push title, HTML content and loading state through the
 * ConsentBottomSheet methods. The checkbox stays disabled until content arrives, and the confirm
 * button changes only through setChecked, which the checkbox click listener calls. The checkbox
 * state is saved across recreation and decides whether back or cancel asks for confirmation.
 * Title, closing and focus order reach the parent only when it is a HuiBaseBottomSheetFragment.
 */
package com.ibm.health.ui.consent

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiAppCompatButtonLink
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.databinding.EgaConsentBottomSheetBinding
import com.ibm.health.ui.util.configureTabAndArrowFocusOrder
import com.ibm.health.ui.util.toSpanned

/**
 * Base implementation for a consent screen shown in a bottom sheet
 */
abstract class BaseConsentFragment : CommonBaseFragment(),
    BottomSheetDelegate,
    ConsentBottomSheet,
    HuiBottomSheetDelegate {

    /**
     * Last value passed to setChecked; it drives the confirm button, while isChecked() reads the
     * checkbox widget itself.
     */
    private var isChecked = false

    private val binding: EgaConsentBottomSheetBinding by viewBinding(
        EgaConsentBottomSheetBinding::inflate
    )

    abstract val checkboxText: String
    abstract val confirmationText: String

    override fun isChecked(): Boolean {
        return binding.consentCheckBox.isChecked
    }

    /**
     * Only records the value and enables or disables the confirm button; the checkbox widget is
     * left unchanged.
     */
    override fun setChecked(value: Boolean) {
        isChecked = value
        toggleButton(isChecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initUI so the confirm button matches the saved checkbox state, or stays
        // disabled on first creation.
        setChecked(savedInstanceState?.getBoolean(KEY_CONSENT_CHECK_STATE) ?: false)
        initUI()
        setupAccessibility()
    }

    private fun initUI() {
        // Disabled until populateConsentText supplies content, so consent cannot be ticked before
        // the text is shown.
        binding.consentCheckBox.isEnabled = false
        binding.consentCheckBox.text = checkboxText.toSpanned()

        binding.consentCheckBox.setOnClickListener {
            setChecked(binding.consentCheckBox.isChecked)
        }

        binding.consentSaveConfirm.text = confirmationText
        binding.consentSaveConfirm.setOnClickListener {
            onConfirmButtonPressed(requireContext())
        }
    }

    protected fun showBackButton() {
        binding.consentBack.visibility = View.VISIBLE
        binding.consentBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, the sheet is sized to its content, the bottom bar is
        // hidden and a close button is shown.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        bottomSheetBarState(BottomSheet.BottomBarState.Gone)
        bottomSheet()?.showCloseButton()
    }

    override fun populateConsentText(content: String) {
        binding.consentCheckBox.isEnabled = true
        binding.consentContent.setHtmlContent(content)
    }

    override fun populateConsentTitle(title: String) {
        (parentFragment as? HuiBaseBottomSheetFragment)?.configureTopView(title)
    }

    override fun onActionButtonClicked(): Boolean {
        return false
    }

    override fun goToNextScreen() {}

    private fun toggleButton(isEnabled: Boolean) {
        binding.consentSaveConfirm.isEnabled = isEnabled
    }

    override fun setLoading(isLoading: Boolean) {
        // Deferred until resumed; while loading, the parent's title is hidden (only if its view
        // exists) and the loading animation replaces the content wrapper.
        launchWhenResumed {
            (parentFragment as? HuiBaseBottomSheetFragment)?.view?.run {
                (parentFragment as? HuiBaseBottomSheetFragment)?.setTitleVisibility(!isLoading)
            }
            binding.egaHuiLoadingAnimationView.isVisible = isLoading
            binding.consentContentWrapper.isVisible = !isLoading
        }
    }

    override fun closeBottomSheet() {
        (parentFragment as? HuiBaseBottomSheetFragment)?.clearBackstack()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return false
    }

    private fun setupAccessibility() {
        (parentFragment as? HuiBaseBottomSheetFragment).run {
            // Chains focus from the parent's back and close views (null when the parent is another
            // type) through the first content child, checkbox, three legal links, then the back
            // and confirm buttons.
            configureTabAndArrowFocusOrder(
                this?.backView,
                this?.closeView,
                binding.consentContent.getChildAt(0),
                binding.consentCheckBox,
                bottomLinkLeft,
                bottomLinkMiddle,
                bottomLinkRight,
                binding.consentBack,
                binding.consentSaveConfirm
            )
        }
    }

    protected abstract fun onConfirmButtonPressed(context: Context)

    /**
     * Back and cancel ask for confirmation only while the checkbox widget is ticked.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress() = isChecked()

    override fun shouldShowConfirmationAlertBeforeCancelling() = isChecked()

    val bottomLinkLeft: HuiAppCompatButtonLink
        get() = binding.legal.egaLink1

    val bottomLinkMiddle: HuiAppCompatButtonLink
        get() = binding.legal.egaLink2

    val bottomLinkRight: HuiAppCompatButtonLink
        get() = binding.legal.egaLink3

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the widget's state rather than the field; onViewCreated reads it back under the
        // same key.
        outState.putBoolean(KEY_CONSENT_CHECK_STATE, isChecked())
    }

    companion object {
        private const val KEY_CONSENT_CHECK_STATE = "BaseConsentFragment.CONSENT_CHECK_STATE"
    }
}
