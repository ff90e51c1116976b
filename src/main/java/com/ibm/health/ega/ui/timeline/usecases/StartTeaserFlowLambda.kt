/*
 * Sends start teasers to a collector. For the ALL filter it relays teasers from the use case's
 * teaser flow; for any other filter it sends one empty teaser.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

import kotlinx.coroutines.flow.FlowCollector

internal class StartTeaserFlowLambda(private val filter: TimelineFilter, private val useCase: ListTimelineItemsUseCase) {

    suspend operator fun invoke(collector: FlowCollector<TimelinePresentation>) {
        if (filter == TimelineFilter.ALL) {
            // Suspends until the upstream flow completes, sending one teaser per upstream value,
            // with null values replaced by fallbacks.
            useCase.getKtrPermissionFlowTeaserFlow().collect(StartTeaserEmitter(useCase, filter, collector))
        } else {
            collector.emit(useCase.getEmptyTeaser(filter))
        }
    }
}
