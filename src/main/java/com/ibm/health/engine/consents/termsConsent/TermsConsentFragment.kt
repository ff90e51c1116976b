/*
 * Registration screen that asks for the terms and conditions and data privacy consents together.
 * Two checkboxes gate the confirm button, which stays enabled only while both are checked.
 * Pressing it sets the screen result to the view model's consentVersions, a map from consent type
 * to version string. The shared legal links are set up before the header and texts.
 */
package com.ibm.health.engine.consents.termsConsent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineTccConsentLayoutBinding
import com.ibm.health.engine.util.setCommonLegalLinks
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Asks for terms and conditions and data privacy together; confirming needs both boxes checked
 * and returns the current version of each.
 */
internal class TermsConsentFragment : CommonBaseFragment(), ScreenResultType<Map<ConsentType, String>> {

    private val binding by viewBinding(EngineTccConsentLayoutBinding::inflate)

    private val viewModel by reactiveState { TermsConsentViewModel(scope) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCommonLegalLinks()
        binding.agbConsentHeaderFrame.setupToolbar(this, false)
        binding.agbConsentHeaderFrame.setupHeader(
            title = getString(R.string.engine_registration_terms_consent_welcome_title),
            scope = lifecycleScope
        )
        binding.agbConsentContent.setText(R.string.engine_registration_terms_consent_welcome_message)
        binding.termsConditionsCheckBox.setText(R.string.engine_registration_terms_conditions_link)
        binding.dataPrivacyCheckBox.setText(R.string.engine_registration_privacy_link)

        // A single lambda recomputes the button state from both boxes, so either listener sees the
        // other box's current state. For example, checking only the terms leaves the button
        // disabled; checking privacy as well enables it.
        val updateConfirm = {
            binding.confirmButton.isEnabled =
                binding.termsConditionsCheckBox.isChecked && binding.dataPrivacyCheckBox.isChecked
        }
        // Called once up front so the button matches the boxes' starting state before any change
        // event fires.
        updateConfirm()
        binding.termsConditionsCheckBox.setOnCheckedChangeListener { _, _ -> updateConfirm() }
        binding.dataPrivacyCheckBox.setOnCheckedChangeListener { _, _ -> updateConfirm() }
        binding.confirmButton.setOnClickListener {
            setScreenResult(viewModel.consentVersions)
        }
    }
}
