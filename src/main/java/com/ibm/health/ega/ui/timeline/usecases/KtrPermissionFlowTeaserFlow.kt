/*
 * Adapts a flow of navigation factories into a flow of start teasers by wrapping each downstream
 * collector in KtrPermissionFlowTeaserCollector.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow for the KTR permission flow
 * @param upstream the upstream flow
 */
class KtrPermissionFlowTeaserFlow(
    private val upstream: Flow<(() -> FragmentNav)?>,
) :
    Flow<TimelinePresentation.StartTeaserPresentation?> {

    /**
     * Nothing runs until collect is called, and each call collects the upstream once more.
     */
    override suspend fun collect(collector: FlowCollector<TimelinePresentation.StartTeaserPresentation?>) {
        upstream.collect(KtrPermissionFlowTeaserCollector(collector))
    }

}
