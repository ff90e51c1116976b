/*
 * Shows the usage agreement text that UsageAgreementConsentViewModel loads. When consentContent
 * arrives, the header title and HTML text are filled in and the checkbox is enabled. Checking the
 * box then enables the confirm button. Confirming returns a one-entry map from the usage agreement
 * type to the version of the text shown.
 */
package com.ibm.health.engine.consents.usageAgreementConsent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.engine.databinding.EngineUsageAgreementConsentLayoutBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Shows the usage agreement; confirming returns the accepted version under
 * [ConsentTypeContent.USAGE_AGREEMENT].
 */
internal class UsageAgreementConsentFragment : CommonBaseFragment(), ScreenResultType<Map<ConsentType, String>> {

    private val binding by viewBinding(EngineUsageAgreementConsentLayoutBinding::inflate)

    private val viewModel by reactiveState { UsageAgreementConsentViewModel(scope) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerFrame.setupToolbar(this, false)
        // Both stay disabled until the text has loaded and the box is checked.
        binding.consentCheckBox.isEnabled = false
        binding.consentSaveConfirm.isEnabled = false
        // The confirm button follows the checkbox in both directions, so unchecking the box
        // disables it again.
        binding.consentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.consentSaveConfirm.isEnabled = isChecked
        }
        autoRun {
            // While the content is null, everything stays disabled. Returning early keeps the
            // checkbox locked until there is a version to return.
            val consent = get(viewModel.consentContent) ?: return@autoRun
            binding.headerFrame.setupHeader(title = consent.title, scope = lifecycleScope)
            binding.consentContent.setHtmlContent(consent.content)
            binding.consentCheckBox.isEnabled = true
            // Set inside the auto run so the listener captures the latest loaded consent. A later
            // emission replaces the listener, so the returned version matches the text on screen.
            binding.consentSaveConfirm.setOnClickListener {
                setScreenResult(mapOf(ConsentTypeContent.USAGE_AGREEMENT to consent.version))
            }
        }
    }
}
