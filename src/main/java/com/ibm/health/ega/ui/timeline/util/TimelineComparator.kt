/*
 * Sorts timeline presentations newest first by sortDate and settles equal dates between condition
 * start, end and representative entries. A start/end pair is ordered by whether both share a
 * condition id. Entries with a missing date compare as equal to anything.
 */
package com.ibm.health.ega.ui.timeline.util

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ConditionEndDate
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ConditionPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ConditionStartDate

class TimelineComparator : Comparator<TimelinePresentation?> {
    // Newest first; equal dates are ordered by the kind of condition entry.
    override fun compare(self: TimelinePresentation?, other: TimelinePresentation?): Int {
        val sdLeft = self?.sortDate?.toLocalDateTime()
        val sdRight = other?.sortDate?.toLocalDateTime()
        if (sdLeft != null && sdRight != null) {
            if (sdLeft != sdRight) return sdRight.compareTo(sdLeft)
            // Each flag pairs an entry kind with its partner's kind; a ConditionPresentation on
            // the left disables the right-hand start and end flags.
            val leftIsStartDate = self is ConditionStartDate && other !is ConditionPresentation
            val leftIsRepresentative = self is ConditionPresentation
            val rightIsFinishDate = !leftIsRepresentative && other is ConditionEndDate
            val leftIsFinishDate = self is ConditionEndDate && other !is ConditionPresentation
            val rightIsStartDate = !leftIsRepresentative && other is ConditionStartDate
            val finishDateOnRight = self is ConditionStartDate && other is ConditionEndDate
            val startDateOnRight = self is ConditionEndDate && other is ConditionStartDate
            val sameId = self is ConditionPresentation && other is ConditionPresentation && self.item.condition.id == (other.item.condition.id)

            // Cases are tried in order and the first match decides; e.g. a start entry beside an
            // entry that is not a ConditionPresentation returns 1, so the start sorts after it.
            return when {
                leftIsStartDate || rightIsFinishDate -> 1
                leftIsFinishDate || rightIsStartDate -> -1
                // For a start and an end of the same condition, the end sorts first; for different
                // conditions, the start sorts first.
                finishDateOnRight && sameId -> 1
                startDateOnRight && !sameId -> 1
                finishDateOnRight && !sameId -> -1
                startDateOnRight && sameId -> -1
                else -> sdRight.compareTo(sdLeft)
            }
        }
        // Reached when either item or its sortDate is null, so such entries get no defined
        // position.
        return 0
    }
}
