/*
 * Shows the key recovery screen and reports the user's choice as a RecoveryScreenAction screen
 * result instead of navigating by itself. onViewCreated sets up the header, legal links, help link
 * and title, then binds the two buttons. Entering a key reports KeyEnter at once. A forgotten key
 * reports KeyReset, but first asks for confirmation in a dialog when the multidevice feature is
 * on. The help menu item opens the key recovery info URL through the support navigator.
 */
package com.ibm.health.ega.ui.authentication.recovery

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.BaseHookedFragment
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.InfoContent
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.SupportNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.DefaultEgaCommonLinksView
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaHuiRegistrationRecoveryActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.contract.setLegalLinks

class RegistrationRecoveryFragment :
    CommonBaseFragment(),
    DefaultEgaCommonLinksView,
    ScreenResultType<RecoveryScreenAction> {

    private val binding by viewBinding(EgaHuiRegistrationRecoveryActivityBinding::inflate)

    /**
     * Built on first use, which is a help click, so findNavigator only runs once the fragment's
     * view is in place.
     */
    private val supportNavigator by lazy { contractDeps.navigators.supportNavigator(findNavigator()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar()
        setLegalLinks()

        // The inline help link and the help menu item both lead to the same KEY_RECOVERY info URL.
        binding.egaHuiRegistrationRecoveryHelpLink.setUrlAction(
            getString(R.string.ega_registration_enter_key_info_label),
            contractDeps.textRepository.getExternalInfoUrl(InfoContent.KEY_RECOVERY)
        )
        // The title text comes from one of two string resources, chosen by
        // orHealthConnectResource.
        binding.egaRegistrationKeyEntryInformationTitle.setText(
            getString(
                orHealthConnectResource(
                    R.string.ega_registration_key_entry_information_title,
                    R.string.ega_registration_key_entry_information_title_2021
                )
            )
        )
        binding.egaHuiRegistrationRecoveryEnterKey.setOnClickListener {
            // No confirmation step here, unlike the reset path.
            setScreenResult(RecoveryScreenAction.KeyEnter)
        }
        binding.egaHuiRegistrationRecoveryForgotKey.setOnClickListener {
            onForgotKeyClick()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is handled and consumed here. Every other id goes to the superclass,
        // and its return value is passed through unchanged.
        val result = when (item.itemId) {
            R.id.help -> {
                onHelpClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

        return result
    }

    /**
     * The links view interface needs this container. It is read from the binding on every access
     * and is not cached.
     */
    override val legalLinksContainerView: ConstraintLayout get() {
        return binding.egaCommonLegalLinksContainer.root
    }

    private fun onForgotKeyClick() {
        // With multidevice on, KeyReset is reported only after the user confirms the reminder
        // dialog. Cancelling reports nothing and leaves the user on this screen.
        if (getEgaDeps().app.egaFeatureConfigProviderConfig.multidevice) {
            showDialog(
                model = EgaDialog.Message(
                    titleRes = orHealthConnectResource(
                        R.string.ega_registration_new_key_device_reminder_title,
                        R.string.ega_registration_new_key_device_reminder_title_2021
                    ),
                    messageRes = R.string.ega_registration_new_key_device_reminder_text,
                    positiveButtonText = R.string.ega_registration_new_key_device_reminder_ok,
                    negativeButtonText = R.string.ega_registration_new_key_device_reminder_cancel,
                    positiveAction = { dialog ->
                        dialog.findInHierarchyOrNull { it as? RegistrationRecoveryFragment }?.let {
                            // The fragment is looked up from the dialog at click time instead of
                            // being captured by the lambda. If no RegistrationRecoveryFragment is
                            // found in the hierarchy, no result is set.
                            it.setScreenResult(RecoveryScreenAction.KeyReset)
                        }
                    }
                )
            )
        } else {
            // Without multidevice, the reset is reported at once with no dialog.
            setScreenResult(RecoveryScreenAction.KeyReset)
        }
    }

    private fun onHelpClicked() {
        supportNavigator.openUrl(
            titleRes = R.string.ega_settings_disclosure_faq_label,
            url = contractDeps.textRepository.getExternalInfoUrl(InfoContent.KEY_RECOVERY)
        )
    }

    private fun setupActionBar() {
        // The header is given the fragment's lifecycleScope, so any work it starts there is tied
        // to this fragment's lifecycle.
        binding.egaHuiRegistrationRecoveryHeader.setupHeader(scope = lifecycleScope)
        binding.egaHuiRegistrationRecoveryHeader.setupToolbar(fragment = this)
    }
}
