package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.util.toMonthYearDateFullString
import java.time.LocalDate

/**
 * use case to inject month headers
 */
class AddMonthHeadersUseCase {

    /**
     * injects headers containing month and year for the given [TimelinePresentation] sequence
     */
    fun execute(sequence: Sequence<TimelinePresentation>): List<TimelinePresentation> {
        // Items without a sortDate count as January 1970. groupBy keeps first-appearance order and
        // merges items of the same month and year even when they are not adjacent.
        return sequence.groupBy { item ->
            val date = item.sortDate?.toLocalDate() ?: LocalDate.ofEpochDay(0)
            "${date.month}${date.year}"
        }.entries.flatMap { (_, value): Map.Entry<String, List<TimelinePresentation>> ->
            val date: LocalDate? = value.firstOrNull()?.sortDate?.toLocalDate()
            // The header takes the first item's date, and its text is empty when that item has no
            // sortDate.
            listOf(TimelinePresentation.from(date?.toMonthYearDateFullString() ?: "")) + value
        }
    }
}
