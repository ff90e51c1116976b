/*
 * When needAddMonthHeader is true, passes the list as a sequence through the use case's
 * month-header step and returns that result; otherwise the list comes back unchanged.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

internal class ConnectListMonthHeaderLambda(
    private val needAddMonthHeader: Boolean,
    private val useCase: ListTimelineItemsUseCase
) :
    (List<TimelinePresentation>) -> List<TimelinePresentation> {
    override fun invoke(it: List<TimelinePresentation>): List<TimelinePresentation> =
        if (needAddMonthHeader) {
            useCase.addMonthHeadersUseCase.execute(it.asSequence())
        } else {
            it
        }
}
