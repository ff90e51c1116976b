/*
 * Wraps one presentation in a one-element list, so it can feed list-based steps.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

internal object ConnectListSingleItemLambda :
    (TimelinePresentation) -> List<TimelinePresentation> {
    override fun invoke(it: TimelinePresentation): List<TimelinePresentation> =
        listOf(it)
}
