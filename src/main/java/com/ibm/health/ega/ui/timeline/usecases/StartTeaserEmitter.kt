package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a nullable teaser flow: every upstream value, null included, is turned into exactly one
 * non-null emission to the wrapped collector.
 */
internal class StartTeaserEmitter(private val useCase: ListTimelineItemsUseCase, private val filter: TimelineFilter, private val collector: FlowCollector<TimelinePresentation>) : FlowCollector<TimelinePresentation.StartTeaserPresentation?> {

    override suspend fun emit(value: TimelinePresentation.StartTeaserPresentation?) {
        // Falls back to the configured start teaser, then to the empty teaser for the filter
        val teaserItem = value ?: egaDeps.config.provideStartTeaser() ?: useCase.getEmptyTeaser(filter)
        collector.emit(teaserItem)
    }
}
