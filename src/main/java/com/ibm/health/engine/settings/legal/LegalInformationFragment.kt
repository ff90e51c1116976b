/*
 * Shows the legal information menu: an optional description, rows that each open one legal page
 * through the legal navigator, and the header banner. All setup runs in onViewCreated. For a
 * representative login five rows are hidden, leaving only the open source, SNOMED and security
 * rows. The description and provider label come from getters that resolve one of two string
 * resources on every read.
 */
package com.ibm.health.engine.settings.legal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineSettingsInformationFragmentBinding
import com.ibm.health.engine.util.orHealthConnectText
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setOrHideIfEmpty

public class LegalInformationFragment : CommonBaseFragment() {

    private val binding by viewBinding(EngineSettingsInformationFragmentBinding::inflate)

    private val bannerHandler = contractDeps.bannerHandler

    /**
     * Lazy because it is only used inside click listeners, so findNavigator runs on the first tap.
     */
    private val legalNavigator by lazy {
        contractDeps.navigators.legalNavigator(findNavigator())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            egaLegalInformationHeader.setupToolbar(this@LegalInformationFragment)

            setupAccessibility()

            // The title is shown only when the resolved description has text, so the heading does
            // not appear over an empty section; descriptionText is resolved a second time on the
            // next line.
            egaEngineSettingsInfoTitle.isVisible = descriptionText.isNotEmpty()
            egaEngineSettingsInfoDescription.setOrHideIfEmpty(descriptionText)

            egaLegalInformationProviderInfo.text = providerInfoText
            // Read once when the view is created, so a later change in login type does not update
            // these rows until the view is built again.
            val isRepresentativesLogin = contractDeps.representativeLoginRepository.isRepresentativeLogin.value
            // Hides the provider, terms, privacy, access and consents rows for a representative
            // login.
            listOf(
                egaLegalInformationProviderInfo,
                egaLegalInformationTermsAndConditions,
                egaLegalInformationDataPrivacy,
                egaLegalInformationAccessOfInformation,
                egaLegalInformationConsents
            ).forEach { it.isVisible = !isRepresentativesLogin }

            egaLegalInformationProviderInfo.setOnClickListener {
                legalNavigator.openProviderInformation()
            }

            egaLegalInformationTermsAndConditions.setOnClickListener {
                legalNavigator.openTermsAndConditions()
            }

            egaLegalInformationDataPrivacy.setOnClickListener {
                legalNavigator.openDataPrivacy()
            }

            egaLegalInformationAccessOfInformation.setOnClickListener {
                legalNavigator.openAccessOfInformation()
            }
            // Runs after the loop above, so for this entry both the login type and the module
            // check decide visibility.
            egaLegalInformationAccessOfInformation.isVisible =
                !isRepresentativesLogin && contractDeps.accessOfInformationModule != null

            egaLegalInformationConsents.setOnClickListener {
                legalNavigator.openConsentHistory()
            }

            egaLegalInformationOpenSourceLicenses.setOnClickListener {
                legalNavigator.openOpenSourceLicenses()
            }

            egaLegalInformationSnomed.setOnClickListener {
                legalNavigator.openSnomedInformation()
            }

            egaLegalInformationSecurityInformation.setOnClickListener {
                legalNavigator.openSecurityInformation()
            }

            // Configured last, after all rows and their listeners are set.
            bannerHandler.configureActionHeaderBanner(egaLegalInformationHeader.bannerContainer, this@LegalInformationFragment)
        }
    }

    private fun setupAccessibility() {
        binding.run {
            // Given the fragment's lifecycleScope, so any coroutine launched for the focus request
            // is cancelled when the fragment is destroyed.
            egaLegalInformationHeader.requestTitleAccessibilityFocus(
                lifecycleScope
            )
            egaEngineSettingsInfoTitle.setAccessibilityHeading()
        }
    }

    /**
     * Uses getString, so it needs an attached fragment; orHealthConnectText receives both label
     * ids and returns the one passed to getString.
     */
    private val providerInfoText
        get() = getString(
            orHealthConnectText(
                R.string.engine_settings_info_provider_label,
                R.string.engine_settings_info_provider_label_2021
            )
        )

    /**
     * Resolved afresh on each read, the same way as providerInfoText.
     */
    private val descriptionText
        get() = getString(
            orHealthConnectText(
                R.string.engine_settings_info_description,
                R.string.engine_settings_info_description_2021
            )
        )
}
