/*
 * Feeds the receiving collector of navigation factories: when the epa provider exists and the ega
 * provider can provide REQUESTINSURANCEPROVIDERFLOW, the epa provider's flow is collected into it
 * through KtrPermissionFlowCollector; otherwise a single null is emitted.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.contract.provider.DataExchange
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.provider.DataType
import com.ibm.health.ega.ui.di.getEgaDeps
import kotlinx.coroutines.flow.FlowCollector

/**
 * Get the KtrPermissionFlow
 */
internal suspend fun FlowCollector<(() -> FragmentNav)?>.emitKtrPermissionFlow() {
    val epaModuleDataProvider = contractDeps.healthEngine.epaModuleDataProvider
    val egaModuleDataProvider = getEgaDeps().egaModuleDataProvider()

    val canProvideRequestInsuranceProviderFlow =
        egaModuleDataProvider.canProvideData(DataType.REQUESTINSURANCEPROVIDERFLOW)


    // Both checks must pass, and a missing epa provider or an unsupported data type each lead to
    // the null branch.
    if (epaModuleDataProvider != null && canProvideRequestInsuranceProviderFlow) {
        // Collection suspends this function until the provided flow completes.
        epaModuleDataProvider.provideFlow<DataExchange.KTRPermissionFlowData>(
            DataType.REQUESTINSURANCEPROVIDERFLOW
        ).collect(KtrPermissionFlowCollector(this))
    } else {
        // The teaser collectors turn this null into a null presentation.
        emit(null)
    }
}
