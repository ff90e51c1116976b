/*
 * Collects the two consents on the registration welcome screen and reports when they are done.
 * Each checkbox change goes to the view model, which holds both consent flags. An autoRun block
 * reads the flags back and sets the checkboxes and the accept button, so the view model's flags,
 * not the widgets, decide what is shown. The accept button calls onTermsConfirmed. When
 * onConsentsSavedSuccessfully is later called through the view interface, the screen result is
 * set.
 */
package com.ibm.health.ega.ui.authentication.registration.prerequisites

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.setCommonLegalLinks
import com.ibm.health.ega.ui.databinding.EgaAuthenticationRegistrationWelcomeFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

/**
 * First registration step: the user accepts the terms and the data privacy statement. Accepting
 * stores both versions and ends this screen with Unit.
 */
class RegistrationPrerequisitesFragment :
    CommonBaseFragment(), RegistrationPrerequisitesView, ScreenResultType<Unit> {

    private val binding by viewBinding(EgaAuthenticationRegistrationWelcomeFragmentBinding::inflate)

    /**
     * Created on first access with the fragment's scope and state store, plus the use case that
     * loads or stores the accepted terms.
     */
    private val viewModel by reactiveState {
        RegistrationPrerequisitesViewModel(scope, stateFlowStore, egaDeps.profile.loadOrStoreTermsUseCase())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCommonLegalLinks()
        with(binding) {
            egaFsCheckboxTerms.setText(R.string.ega_registration_new_key_agb_link)
            egaFsCheckboxDataPrivacy.setText(R.string.ega_registration_new_key_datenschutzerklarung_link)
            egaRegistrationAccept.setText(R.string.ega_registration_confirmation_label)
            // CompoundButton only calls its listener when the checked value really changes. So
            // when autoRun writes back the value it just received, the listener does not fire
            // again and the loop ends.
            egaFsCheckboxTerms.setOnCheckedChangeListener { _, checked -> viewModel.termsConsentChanged(checked) }
            egaFsCheckboxDataPrivacy.setOnCheckedChangeListener { _, checked ->
                viewModel.dataPrivacyConsentChanged(checked)
            }
            egaRegistrationAccept.setOnClickListener { viewModel.onTermsConfirmed() }
        }
        // Runs again whenever either flag changes. The accept button is enabled only when both are
        // true: terms true with privacy false leaves it disabled.
        autoRun {
            val termsAccepted = get(viewModel.termsConsentAccepted)
            val dataPrivacyAccepted = get(viewModel.dataPrivacyConsentAccepted)
            binding.egaFsCheckboxTerms.isChecked = termsAccepted
            binding.egaFsCheckboxDataPrivacy.isChecked = dataPrivacyAccepted
            binding.egaRegistrationAccept.isEnabled = termsAccepted && dataPrivacyAccepted
        }
    }

    /**
     * Ending with Unit carries no data; it only tells the flow that pushed this screen that the
     * step is finished.
     */
    override fun onConsentsSavedSuccessfully() {
        setScreenResult(Unit)
    }
}
