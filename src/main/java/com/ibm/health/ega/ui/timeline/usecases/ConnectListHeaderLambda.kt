/*
 * Optionally prepends a header presentation, built from the configured filter, to a timeline list.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

internal class ConnectListHeaderLambda(
    private val needHeaderView: Boolean,
    private val filter: TimelineFilter
) :
    (List<TimelinePresentation>) -> List<TimelinePresentation> {
    override fun invoke(it: List<TimelinePresentation>): List<TimelinePresentation> =
        if (needHeaderView) {
            val argumentList = it

            val paginationStatuses =
                argumentList.filterIsInstance<TimelinePresentation.PaginationStatusPresentation>()

            // The header goes in at index 0 only when the list holds no pagination-status
            // presentation, so [A, B] becomes [Header, A, B]. The insertion happens on a mutable
            // copy, so the caller's list is never modified. If a status is present, or
            // needHeaderView is false, the input list is returned untouched.
            if (paginationStatuses.isEmpty()) {
                argumentList
                    .toMutableList()
                    .also { list ->
                        list.add(0, TimelinePresentation.HuiHeaderPresentation(filter))
                    }
                    .toList()
            } else {
                it
            }
        } else {
            it
        }
}
