/*
 * Exposes contract termination to the host. Starting termination launches the contract information
 * activity. The status query asks the use case only when the TerminationStatus feature is
 * activated.
 */
package com.ibm.health.ega.ui.settings

import androidx.fragment.app.FragmentActivity

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.contract.TerminationModule
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.settings.contract.ContractInformationActivityNav
import com.ibm.health.ega.ui.settings.profile.usecases.GetContractTerminationUseCase

class EgaTerminationModule(
    private val getContractTerminationUseCase: GetContractTerminationUseCase
) : TerminationModule {
    override fun startTermination(activity: FragmentActivity) {
        activity.startActivity(ContractInformationActivityNav())
    }

    /**
     * When the feature is off, the result is None and the use case is never called, so its work
     * and any failure are skipped.
     */
    override suspend fun provideTerminationStatus(): TerminationModule.TerminationStatus =
        if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.TerminationStatus)) getContractTerminationUseCase.execute() else TerminationModule.TerminationStatus.None
}
