/*
 * Shows a consent bottom sheet whose confirm button is enabled only while the consent flag is
 * true. onViewCreated first restores that flag from the saved bundle, then wires the checkbox and
 * confirm button, then sets the keyboard focus order. The checkbox stays disabled until
 * populateConsentText loads the HTML body. The private isChecked field alone drives the button's
 * enabled state, the back and cancel confirmation prompts, and the saved instance state;
 * subclasses supply the texts and the confirm action.
 */
package com.ibm.health.ui.consent

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ui.HuiAppCompatButtonLink
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.databinding.EgaConsentBottomSheetBinding
import com.ibm.health.ui.util.configureTabAndArrowFocusOrder
import com.ibm.health.ui.util.toSpanned

/**
 * Fragment base class for consent screens. It will display a body text with HTML formatting and a confirmation checkbox.
 */
abstract class HuiBaseConsentFragment :
    HuiBaseBottomSheetFragment(),
    ConsentBottomSheet,
    HuiBottomSheetDelegate {

    /**
     * Starts false, is restored in onViewCreated and is written out in onSaveInstanceState.
     */
    private var isChecked: Boolean = false

    /**
     * A back press asks for confirmation only while the box is ticked; the cancel check below
     * follows the same rule.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean = isChecked()

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = isChecked()

    private val binding by viewBinding(EgaConsentBottomSheetBinding::inflate)

    // region: Abstract Functions
    /**
     * Specify action to perform in case the confirmation button is clicked
     */
    protected abstract fun onConfirmButtonPressed(context: Context)

    abstract val confirmationText: String

    abstract val checkboxText: String
    // endregion Abstract Functions

    val bottomLinkLeft: HuiAppCompatButtonLink
        get() = binding.legal.egaLink1

    val bottomLinkMiddle: HuiAppCompatButtonLink
        get() = binding.legal.egaLink2

    val bottomLinkRight: HuiAppCompatButtonLink
        get() = binding.legal.egaLink3

    override fun isChecked() = isChecked

    /**
     * Updating the field and the button together keeps them in step for every caller, including
     * the checkbox listener.
     */
    override fun setChecked(value: Boolean) {
        isChecked = value

        toggleButton(isChecked)
    }

    override fun goToNextScreen() {}

    override fun onActionButtonClicked() = false

    // region: Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key gives false, so a fresh screen starts unchecked with the button
        // disabled. This runs before initUI so that the button state set there reads the restored
        // value.
        setChecked(savedInstanceState?.getBoolean(KEY_CONSENT_CHECK_STATE) ?: false)

        initUI()

        setupAccessibility()
    }

    private fun initUI() {
        with(binding) {
            // Stays disabled until populateConsentText supplies the body, so the box cannot be
            // ticked before the text is shown.
            consentCheckBox.isEnabled = false
            consentSaveConfirm.isEnabled = isChecked()
            consentCheckBox.text = checkboxText.toSpanned()
            consentCheckBox.setOnClickListener {
                // The widget has already toggled itself when this runs; its new state is copied
                // into the field and the button.
                setChecked(consentCheckBox.isChecked)
            }
            consentSaveConfirm.text = confirmationText
            consentSaveConfirm.setOnClickListener {
                onConfirmButtonPressed(requireContext())
            }
        }
    }
    // endregion Lifecycle

    override fun populateConsentText(content: String) {
        with(binding) {
            consentCheckBox.isEnabled = true
            // Re-applies the current flag, so a restored true keeps the button enabled once the
            // content arrives.
            consentSaveConfirm.isEnabled = isChecked()
            consentContent.setHtmlContent(content)
        }
    }

    /**
     * The title goes to the parent sheet's top view; if the parent is not a
     * HuiBaseBottomSheetFragment, nothing happens.
     */
    override fun populateConsentTitle(title: String) {
        (parentFragment as? HuiBaseBottomSheetFragment)?.configureTopView(title)
    }

    override fun closeBottomSheet() {
        clearBackstack()
    }

    override fun setLoading(isLoading: Boolean) {
        // Any IllegalStateException from the binding or views is logged and swallowed, and the
        // visibility change is skipped.
        try {
            // Loader and content are mutually exclusive: true shows the animation and hides the
            // content wrapper.
            binding.egaHuiLoadingAnimationView.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.consentContentWrapper.visibility = if (isLoading) View.GONE else View.VISIBLE
        } catch (e: IllegalStateException) {
            Lumber.e(e)
        }
    }

    // region: Save and Restore state
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_CONSENT_CHECK_STATE, isChecked())
    }
    // endregion Save and Restore state

    /**
     * Toggles the Save and Confirm button of the bottom sheet
     */
    private fun toggleButton(isEnabled: Boolean) {
        binding.consentSaveConfirm.isEnabled = isEnabled
    }

    private fun setupAccessibility() {
        with(binding) {
            // The parent's back and close views are null when the parent is not a
            // HuiBaseBottomSheetFragment.
            configureTabAndArrowFocusOrder(
                (parentFragment as? HuiBaseBottomSheetFragment)?.backView,
                (parentFragment as? HuiBaseBottomSheetFragment)?.closeView,
                consentContent.getChildAt(0),
                consentCheckBox,
                bottomLinkLeft,
                bottomLinkMiddle,
                bottomLinkRight,
                consentBack,
                consentSaveConfirm,
            )
        }
    }

    companion object {
        /**
         * Bundle key under which the checkbox state survives recreation.
         */
        private const val KEY_CONSENT_CHECK_STATE = "HuiBaseConsentFragment.CONSENT_CHECK_STATE"
    }
}
