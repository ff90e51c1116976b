/*
 * A bottom-sheet screen where the user types a recovery key by hand and submits it. Text edits and
 * action-button presses go to a presenter. The presenter calls back through the view methods to
 * read the key, enable the action button, report errors or leave for the timeline. The presenter
 * is bound in onStart and unbound in onStop. Errors go through a shared dialog handler. Its
 * positive action refocuses the input and, for key validation failures, shows an inline error that
 * the next edit clears.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.manual

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.errorhandling.RecoveryKeyValidationException
import com.ibm.health.ega.ui.databinding.EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.requestViewAndAccesibilityFocus
import com.ibm.health.ui.util.showKeyboard

class ManualSecurityKeyFragment : CommonBaseFragment(), ManualSecurityKeyView,
    HuiBottomSheetDelegate {
    private val binding by viewBinding(EgaAuthenticationRegistrationSecurityKeyManualFragmentBinding::inflate)
    /**
     * Created on first access, so the use case and scheduler provider are fetched once per
     * fragment instance.
     */
    private val presenter: ManualSecurityKeyPresenter by lazy {
        ManualSecurityKeyPresenter(
            getEgaDeps().useCases.recoverEgaKeyPairUseCase(),
            getEgaDeps().schedulerProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.egaSecurityKeyHeader.visibility = View.GONE
        (binding.egaSecurityKeyManualInput.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            0
        binding.egaSecurityKeyManualInput.run {
            // Triggers the input layout's click handling as if the user had tapped it.
            callOnClick()
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Sends the whole current text on every edit; a null Editable would arrive as the
                // text "null" because Kotlin's toString on null returns that.
                override fun afterTextChanged(s: Editable?) {
                    presenter.onSecurityKeyTextChanged(s.toString())
                }
            })
        }
        bottomSheet()?.showCloseButton()
        // A second watcher clears the inline error on every edit, so the message set by
        // onInvalidKeyError disappears as soon as the user types again.
        binding.egaSecurityKeyManualInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.egaSecurityKeyManualInput.error = ""
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Binding follows super.onStart and unbinding precedes super.onStop, so the presenter only
        // holds the view while the fragment is started.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun getSecurityKey(): String = binding.egaSecurityKeyManualInputEdit.text.toString()

    /**
     * Forwards the sheet's current bottom-bar state to the presenter and reports the click as
     * handled.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        presenter.onFabPressed(bottomSheet.bottomBarState)
        return true
    }

    override fun dismissBottomSheet() {
        (parentFragment as? HuiBaseBottomSheetFragment)?.popBackstack()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = true

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean = true

    /**
     * Unlike the safe casts elsewhere, this cast throws if the parent fragment is of another type.
     */
    override fun navigateToTimeline() {
        (parentFragment as RecoveryManualSecurityKeyBottomSheet).apply {
            onKeyRecoveredSuccessfully()
        }
    }

    override fun onError(error: Throwable) {
        // The positive action runs with the dialog as receiver. It looks up this fragment type
        // from the dialog's hierarchy instead of using a captured reference.
        SharedErrorHandler.onError(childFragmentManager, error, { val dialog = this
            dialog.findInHierarchyOrNull<ManualSecurityKeyFragment>()
                ?.onErrorPositiveAction(error = error)
        })
    }

    internal fun onErrorPositiveAction(error: Throwable) {
        requestViewAndAccesibilityFocus(binding.egaSecurityKeyManualInputEdit)
        // The keyboard is requested only once the fragment is resumed again, after the dialog is
        // gone.
        launchWhenResumed {
            context?.showKeyboard(binding.egaSecurityKeyManualInputEdit)
        }

        if (error is RecoveryKeyValidationException) {
            onInvalidKeyError()
        }
    }

    private fun onInvalidKeyError() {
        securityKeyErrorText = getString(R.string.ega_registration_key_entry_error_message_2022)
    }

    /**
     * Stored as the input layout's error. When no error is set, the getter yields "null" rather
     * than an empty string.
     */
    private var securityKeyErrorText: String
        get() = binding.egaSecurityKeyManualInput.error.toString()
        set(value) {
            binding.egaSecurityKeyManualInput.error = value
        }

    /**
     * The action button is enabled only for the Text state. Any other state disables it.
     */
    override fun setBottomBarState(state: BottomSheet.BottomBarState) {
        (parentFragment as? HuiBaseBottomSheetFragment)?.setActionButtonEnabled(state is BottomSheet.BottomBarState.Text)
    }

    /**
     * Hides the keyboard and clears the button's focus first. It then submits with a Text state
     * carrying the presenter's OK label, and returns false.
     */
    override fun onActionButtonClicked(): Boolean {
        context?.hideKeyboard(binding.root.windowToken)
        (parentFragment as? HuiBaseBottomSheetFragment)?.fabButton?.clearFocus()
        presenter.onFabPressed(BottomSheet.BottomBarState.Text(textToDisplay = presenter.okButtonText))
        return false
    }
}
