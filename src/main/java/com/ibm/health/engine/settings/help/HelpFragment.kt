/*
 * Builds the help screen from string resource ids supplied by the support module and sends each
 * tappable row to the support navigator. onViewCreated sets up the toolbar, then the FAQ, phone
 * and hints sections, then the focus order, and last the header banner. Every text shown here
 * comes from an id returned by the module and resolved in this fragment with getString.
 */
package com.ibm.health.engine.settings.help

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineSettingsHelpFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.util.configureTabAndArrowFocusOrder
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setCallAction

public class HelpFragment : CommonBaseFragment() {

    private val binding by viewBinding(EngineSettingsHelpFragmentBinding::inflate)

    /**
     * Both are read from contractDeps once, when the fragment is constructed, and kept for its
     * lifetime.
     */
    private val supportModule = contractDeps.supportModule
    private val bannerHandler = contractDeps.bannerHandler

    /**
     * Lazy because findNavigator is only reached inside click listeners, so the navigator is built
     * on the first tap, once the fragment is attached.
     */
    private val supportNavigator by lazy {
        contractDeps.navigators.supportNavigator(findNavigator())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.egaHelpHeader.setupToolbar(this)

        setupFaqSection()
        setupPhoneSection()
        setupHintsSection()
        setupAccessibility()
        // Runs after all sections are set up, with this fragment passed alongside the header's
        // banner container.
        bannerHandler.configureActionHeaderBanner(binding.egaHelpHeader.bannerContainer, this)
    }

    private fun setupAccessibility() {
        binding.run {
            // Views are listed in the order focus should move through them, from the toolbar close
            // button down to the hints link.
            configureTabAndArrowFocusOrder(
                egaHelpHeader.toolbar.close,
                egaHelpFaqLink,
                egaHelpPhoneNumber,
                egaHelpHintsLink
            )
        }
    }

    private fun setupFaqSection() {
        binding.run {
            egaHelpFaqLink.setOnClickListener {
                supportNavigator.openUrl(
                    titleRes = R.string.engine_settings_disclosure_faq_label,
                    url = supportModule.provideFaqLink(),
                )
            }
            // Only this text is passed through getSpanned; the phone and hints descriptions are
            // set as plain strings.
            egaHelpFaqDescription.text = getString(supportModule.provideFaqDescription()).getSpanned()
        }
    }

    private fun setupPhoneSection() {
        binding.run {
            egaHelpPhoneNumber.setOnClickListener {
                supportNavigator.openPhoneNumber()
            }
            // The click listener above goes through the navigator, while the resolved number
            // string is also handed directly to setCallAction.
            egaHelpPhoneNumber.setCallAction(phoneNumber = getString(supportModule.provideSupportPhoneNumber()))
            egaHelpPhoneNumberDescription.text =
                getString(supportModule.provideSupportPhoneNumberDescription())
        }
    }

    private fun setupHintsSection() {
        binding.run {
            // The toggle only controls visibility; the link text, listener and description below
            // are still set when the container is hidden.
            egaHelpHintsContainer.isVisible =
                contractDeps.healthEngine.config.toggles.showOnBoardingToolTips

            egaHelpHintsLink.text = getString(supportModule.provideHintsLink())

            egaHelpHintsLink.setOnClickListener {
                supportNavigator.openHints()
                // Finishes the hosting activity right after opening hints, so back navigation does
                // not return to this help screen.
                requireActivity().finish()
            }

            egaHelpHintsText.text = getString(
                supportModule.provideHintsDescription()
            )
        }
    }
}
