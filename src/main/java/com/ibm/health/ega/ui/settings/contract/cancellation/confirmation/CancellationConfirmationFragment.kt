/*
 * Final screen of the contract cancellation, with a titled detail header and a single button. A
 * press goes to the view model, which is built with the cancel-account and clear-profile use cases
 * and the health engine. The view model reports success through onCancelledSuccessfully, and the
 * fragment then sets Unit as its screen result. Header setup comes from
 * DetailHeaderConfigurationDelegate through the DetailHeaderConfigurer interface.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation.confirmation

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaSettingsFragmentCancellationConfirmationBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

/**
 * Last step of the contract cancellation: the button cancels the account and clears the profile;
 * once that succeeded the screen ends with Unit.
 */
class CancellationConfirmationFragment : CommonBaseFragment(), CancellationConfirmationEvents,
    ScreenResultType<Unit>, DetailHeaderConfigurer by DetailHeaderConfigurationDelegate() {

    private val binding by viewBinding(EgaSettingsFragmentCancellationConfirmationBinding::inflate)

    private val viewModel by reactiveState {
        CancellationConfirmationViewModel(
            scope,
            egaDeps.profile.cancelAccountUseCase(),
            egaDeps.profile.clearProfileUseCase(),
            contractDeps.healthEngine
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // configure is supplied by the delegated DetailHeaderConfigurer. It applies the
        // configuration to this screen's header view, on behalf of this fragment.
        configure(
            configuration = DetailHeaderConfiguration(getString(R.string.ega_settings_contract_terminate_title), "", 0, null),
            header = binding.egaCancellationConfirmationHeader,
            fragment = this
        )
        with(binding.egaCancellationConfirmationCancelBtn) {
            // orHealthConnectResource chooses one of the two label resources. The rule for that
            // choice lives in the helper, not in this fragment.
            setText(
                orHealthConnectResource(
                    R.string.ega_settings_contract_terminate_label,
                    R.string.ega_settings_contract_terminate_label_2021
                )
            )
            setOnClickListener { viewModel.onConfirmationPressed() }
        }
    }

    /**
     * This is the only place the screen result is set. The caller therefore receives Unit only
     * after the view model has reported a successful cancellation.
     */
    override fun onCancelledSuccessfully() {
        setScreenResult(Unit)
    }
}
