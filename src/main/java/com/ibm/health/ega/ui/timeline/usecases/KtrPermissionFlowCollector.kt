/*
 * Each emit suspends until the downstream collector's emit returns. The ktrPermissionFlow function
 * is forwarded without being invoked, so building the FragmentNav is left to whoever receives it.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.provider.DataExchange
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the KTR permission flow of each received KTRPermissionFlowData.
 */
internal class KtrPermissionFlowCollector(private val downstream: FlowCollector<() -> FragmentNav>) :
    FlowCollector<DataExchange.KTRPermissionFlowData> {

    override suspend fun emit(value: DataExchange.KTRPermissionFlowData) {
        downstream.emit(value.ktrPermissionFlow)
    }
}
