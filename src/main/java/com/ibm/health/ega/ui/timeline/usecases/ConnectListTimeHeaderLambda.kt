/*
 * When needAddTimeHeader is true, passes the list as a sequence through the use case's
 * position-in-time header step; otherwise the list comes back unchanged.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

internal class ConnectListTimeHeaderLambda(
    private val needAddTimeHeader: Boolean,
    private val useCase: ListTimelineItemsUseCase
) :
    (List<TimelinePresentation>) -> List<TimelinePresentation> {
    override fun invoke(it: List<TimelinePresentation>): List<TimelinePresentation> =
        if (needAddTimeHeader) {
            useCase.addPositionInTimeHeadersUseCase.execute(it.asSequence())
        } else {
            it
        }
}
