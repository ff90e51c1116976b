/*
 * Splits timeline items into sections by their position in time and puts a title item ahead of
 * each section, so the result has one title per section followed by that section's items.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * use case to inject header containing [com.ibm.health.ega.ui.timeline.model.TimelinePresentation.TimeLinePositionInTime]
 */
class AddPositionInTimeHeadersUseCase {

    /**
     * injects headers containing [com.ibm.health.ega.ui.timeline.model.TimelinePresentation.TimeLinePositionInTime] for the given [TimelinePresentation] sequence
     */
    fun execute(sequence: Sequence<TimelinePresentation>): List<TimelinePresentation> {
        // groupBy orders sections by where each position first appears in the sequence and gathers
        // items sharing a position even when they are not adjacent.
        return sequence.groupBy { item ->
            item.getPositionInTime(false).toString()
        }.entries.flatMap { (_, value): Map.Entry<String, List<TimelinePresentation>> ->
            listOf(
                TimelinePresentation.from(
                    when (value.firstOrNull()?.getPositionInTime(false)) {
                        // The title comes from the first item, since every item in a group shares
                        // its position; other positions get the unknown title.
                        TimelinePresentation.TimeLinePositionInTime.PAST -> R.string.ega_appointment_sectiontitle_past
                        TimelinePresentation.TimeLinePositionInTime.FUTURE -> R.string.ega_appointment_sectiontitle_future
                        else -> R.string.ega_unknown
                    }
                )
            ) + value
        }
    }
}
