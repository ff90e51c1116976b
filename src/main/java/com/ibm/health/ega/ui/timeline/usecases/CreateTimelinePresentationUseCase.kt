package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * use case to filter and transform [TimelineItem]s
 */
class CreateTimelinePresentationUseCase {

    /**
     * filters out all [TimelineItem]s whose server flag marks them as deleted and transforms the rest to [TimelinePresentation]
     */
    fun createTimelinePresentation(items: List<TimelineItem>): List<TimelinePresentation> {
        // toSet drops items equal to an earlier one and keeps first-seen order, before deleted
        // items are filtered out.
        return items.toSet()
            .filter { it.serverFlag.isNotDeleted() }
            .map { TimelinePresentation.from(it) }
    }
}
