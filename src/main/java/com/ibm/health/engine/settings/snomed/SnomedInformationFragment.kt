/*
 * Shows the SNOMED information screen: its description text, a toolbar header, accessibility setup
 * for the title and an action banner supplied by the shared contract dependencies. All the work
 * happens in onViewCreated once the view exists, through the lazily inflated view binding;
 * setupAccessibility and the banner call both read that same binding.
 */
package com.ibm.health.engine.settings.snomed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineSettingsInformationSnomedFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.toSpanned
import com.ibm.health.ui.util.wrapWithLocale
import java.util.Locale

internal class SnomedInformationFragment : CommonBaseFragment() {

    private val binding by viewBinding(EngineSettingsInformationSnomedFragmentBinding::inflate)

    private val bannerHandler = contractDeps.bannerHandler

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // The description resource is converted into spanned text and then wrapped with the
            // English locale, independent of the device locale.
            egaSnomedInformationText.text = getString(R.string.engine_settings_snomed_description)
                .toSpanned()
                .wrapWithLocale(Locale.ENGLISH)

            egaSnomedInformationHeader.setupToolbar(this@SnomedInformationFragment)

            setupAccessibility()
            // The banner goes into the header's own banner container, with this fragment passed as
            // the second argument.
            bannerHandler.configureActionHeaderBanner(
                egaSnomedInformationHeader.bannerContainer,
                this@SnomedInformationFragment
            )
        }
    }

    /**
     * Only reached from onViewCreated, so the binding already holds inflated views here.
     */
    private fun setupAccessibility() {

        // focus on the title
        binding.egaSnomedInformationHeader.requestTitleAccessibilityFocus(lifecycleScope)

        binding.egaSnomedInformationTitle.setAccessibilityHeading()
    }

}
