/*
 * Marks timeline items as highlighted while they sit between a condition end marker and its
 * matching start marker, setting the flag on each item itself and returning the same items in
 * order.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

internal object HighlightItems {

    operator fun invoke(completeList: List<TimelinePresentation>): List<TimelinePresentation> {
        // Items following a condition end date, up to the matching start date, are highlighted
        var nestingCount = 0
        return completeList.map { item ->
            if (item is TimelinePresentation.ConditionStartDate) {
                nestingCount--
                item.highlighted = true
            } else if (item is TimelinePresentation.ConditionEndDate) {
                nestingCount++
                item.highlighted = true
            } else item.highlighted = nestingCount > 0
            item
        }
    }
}
