/*
 * Shows a medication plan agreement built from the consent entry in the launch args. onCreate
 * fills the labels, hint and cancellation area straight from the entry's consent data. The
 * presenter is bound only between onStart and onStop. It loads the cancellation text with the
 * privacy link. On success it sets the header title and replaces what onCreate put in the
 * cancellation area.
 */
package com.ibm.health.engine.consents.history.details.agreement

import android.os.Bundle
import android.text.Spanned
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.engine.BaseEngineActivity
import com.ibm.health.engine.databinding.EngineAgreementMedicationPlanActivityBinding
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.R
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setupHuiBulletDescriptions
import com.ibm.health.ui.util.toggleFragment
import kotlin.LazyThreadSafetyMode

internal class AgreementMedicationPlanActivity : BaseEngineActivity(), AgreementMedicationPlanView {

    /**
     * The lazy mode is NONE, so the binding is inflated on first access without synchronization.
     */
    override val binding by lazy(LazyThreadSafetyMode.NONE) {
        EngineAgreementMedicationPlanActivityBinding.inflate(layoutInflater)
    }

    private val args by lazy { getArgs<AgreementMedicationPlanActivityNav>() }

    /**
     * The presenter is created from the consent entry in the args, so the args are read on the
     * first presenter access in onStart.
     */
    private val presenter by lazy { engineDeps.agreementMedicationPlanPresenter(args.consentEntry) }

    private val bannerHandler = contractDeps.bannerHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.egaAgreementMedicationPlanHeader.setupToolbar(this)

        (args.consentEntry as? ModuleConsentEntry)?.consentData?.run {
            // The description is shown at once and the presenter's displayText later overwrites
            // it. Entries that are not ModuleConsentEntry, or that have null consent data, skip
            // this whole block.
            displayText(consentDataDescription.orEmpty().getSpanned())

            with(binding) {
                egaAgreementMedicationPlanLabel1.setTextOrHide(consentDataLabel1)
                egaAgreementMedicationPlanLabel2.setTextOrHide(consentDataLabel2)
                egaAgreementMedicationPlanHint.setTextOrHide(consentDataHint)
            }
        }

        bannerHandler.configureActionHeaderBanner(
            binding.egaAgreementMedicationPlanHeader.bannerContainer,
            this
        )

        // This runs last so it sees the fully filled view tree.
        binding.root.setupHuiBulletDescriptions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow simply closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // The presenter is unbound before super.onStop so it drops the view while the activity is
        // still stopping.
        presenter.unbind()
        super.onStop()
    }

    override fun setLoading(isLoading: Boolean) {
        // The presenter's toggleLoading drives this, adding or removing the shared loading
        // fragment.
        toggleFragment(isLoading, R.id.ega_loading_fragment)
    }

    /**
     * The presenter calls this from inside its Rx map to turn the text and link into a Spanned.
     */
    override fun provideSpannedText(text: String, link: String) = text.getSpanned(link)

    override fun displayTitle(value: String) {
        binding.egaAgreementMedicationPlanHeader.setupHeader(value, scope = lifecycleScope)
    }

    override fun displayText(value: Spanned) {
        binding.egaAgreementMedicationPlanCancellation.text = value
    }
}
