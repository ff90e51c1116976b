package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow Wrapper that encapsulates a flow for the KTR permission flow, so that, we can manage
 * the dismiss interaction.
 * @param upstream the upstream flow
 */
class KtrPermissionTeaserItemFlow(
    private val upstream: Flow<(() -> FragmentNav)?>,
    private val useCase: ListTimelineItemsUseCase,
) :
    Flow<TimelinePresentation.KtrPermissionTeaser?> {

    override suspend fun collect(collector: FlowCollector<TimelinePresentation.KtrPermissionTeaser?>) {
        // Each collection wraps the collector with the shared useCase, so dismissals from any
        // teaser reach the same dismiss use case.
        upstream.collect(KtrPermissionTeaserItemCollector(collector, useCase))
    }

}
