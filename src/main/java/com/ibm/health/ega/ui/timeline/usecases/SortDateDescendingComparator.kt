/*
 * Orders timeline presentations newest first by sortDate.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Sorts the TimelinePresentation items by sortDate, descending.
 */
class SortDateDescendingComparator : Comparator<TimelinePresentation> {
    /**
     * The swapped arguments reverse the natural order: if a is later than b, the result is
     * negative, so a comes first.
     */
    override fun compare(a: TimelinePresentation, b: TimelinePresentation): Int =
        compareValues(
            b.sortDate,
            a.sortDate
        )
}
