/*
 * Builds the contract information screen: a header, a cancel button, a call action using the
 * insurer phone number, a contact text and a bullet list. Texts and bullets are chosen by
 * orHealthConnectResource between a default resource and a _2021 variant, and the default bullets
 * are further chosen by insurance type through the presenter. The presenter is bound in onStart
 * and unbound in onStop. A cancel tap goes to the presenter, which calls back startCancellation on
 * this view to open the cancellation flow.
 */
package com.ibm.health.ega.ui.settings.contract

import android.os.Bundle
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListElementBulletViewHolder
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaSettingsActivityContractInformationBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationFlowActivityNav
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.util.setCallAction
import com.ibm.health.ui.util.setupHuiBulletDescriptions
import com.ibm.health.ui.util.setTransparentStatusBar

class ContractInformationActivity :
    CommonBaseActivity(),
    ContractInformationView,
    DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    /**
     * Created on first use; the presenter also exposes the InsuranceChecker obtained from
     * getEgaDeps, which configureBullet relies on.
     */
    private val presenter by lazy {
        ContractInformationPresenter(getEgaDeps().insuranceChecker())
    }

    /**
     * Inflated on first access, with no locking around the lazy initializer.
     */
    override val binding: EgaSettingsActivityContractInformationBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaSettingsActivityContractInformationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setTransparentStatusBar(false)

        with(binding) {
            egaContractInformationCancelBtn.setText(
                orHealthConnectResource(R.string.ega_settings_contract_terminate_label, R.string.ega_settings_contract_terminate_label_2021)
            )
            // The tap only reaches the presenter, and the presenter calls startCancellation only
            // through its current view, so nothing should open unless the presenter is bound.
            egaContractInformationCancelBtn.setOnClickListener {
                presenter.onCancellationPressed()
            }

            egaContractInformationLinkBar.setCallAction(getString(R.string.ega_insurer_phone_number))

            egaContractInformationContactText.text =
                getString(orHealthConnectResource(R.string.ega_settings_contract_description, R.string.ega_settings_contract_description_2021))
        }

        // Runs after the binding views are set up, since both methods write into views of the same
        // binding.
        configureHeader()
        configureBullet()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so the presenter holds this view only while the activity
        // is started.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop so the presenter drops the view before the activity finishes
        // stopping.
        presenter.unbind()
        super.onStop()
    }

    /**
     * The bullet array is picked in two steps: getInsuranceAlternative chooses between the PKV and
     * GKV arrays, then orHealthConnectResource chooses between that result and the _2021 array.
     * One bullet view holder is created in the container for each string and bound to it.
     */
    private fun configureBullet() {
        resources.getStringArray(
            orHealthConnectResource(
                presenter.getInsuranceAlternative(
                    R.array.ega_settings_contract_description_bullets_PKV,
                    R.array.ega_settings_contract_description_bullets_GKV,
                ),
                R.array.ega_settings_contract_description_bullets_2021,
            ),
        )
            .forEach { bullet ->
                EgaListElementBulletViewHolder.create(binding.egaContractInformationContainer).bind(
                    bullet)
            }

        binding.egaContractInformationContainer.setupHuiBulletDescriptions(false)
    }

    private fun configureHeader() {
        configure(
            configuration = DetailHeaderConfiguration(
                getString(R.string.ega_settings_contract_title), "", 0, null
            ),
            header = binding.egaContractInformationHeader,
            activity = this
        )
    }

    /**
     * Called back by the presenter after a cancel tap.
     */
    override fun startCancellation() {
        startActivity(EgaCancellationFlowActivityNav())
    }
}
