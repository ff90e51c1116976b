/*
 * Finds the list position where the timeline reaches the present, stepping back to a month header
 * directly above that entry.
 */
package com.ibm.health.ega.ui.timeline.model

fun List<TimelinePresentation>.indexOfNow(): Int {
    val nowIndex = indexOfFirst {
        it.getPositionInTime(usePresent = true).let { position ->
            position == TimelinePresentation.TimeLinePositionInTime.PRESENT
                    || position == TimelinePresentation.TimeLinePositionInTime.PAST
        }
    }
    // Prefer the month header right above the first present-or-past entry
    return kotlin.math.max(
        0, nowIndex
            .minus(1)
            .let { if (getOrNull(it) is TimelinePresentation.MonthYearHeader) it else null } ?: nowIndex
    )
}
