/*
 * Maps each navigation factory to a KtrPermissionTeaser with two actions, and passes null through
 * as null. The first action pushes the factory's FragmentNav onto the navigator of the view's
 * activity. The second action reports the dismissal through the use case's dismiss use case.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.NavigatorOwner
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.util.getActivity
import kotlinx.coroutines.flow.FlowCollector

class KtrPermissionTeaserItemCollector(
    private val collector: FlowCollector<TimelinePresentation.KtrPermissionTeaser?>,
    private val useCase: ListTimelineItemsUseCase,
) :
    FlowCollector<(() -> FragmentNav)?> {
    override suspend fun emit(value: (() -> FragmentNav)?) {
        collector.emit(
            if (value != null) {
                // The factory is called only when the open action runs. The view is non-null here,
                // but its context may still be null, and then nothing is pushed.
                TimelinePresentation.KtrPermissionTeaser(
                    { view -> // Retrieve the current activity, cast it and get the navigator
                        val activity =
                            view.context?.let { it.getActivity() }
                        (activity as? NavigatorOwner)?.navigator?.push(
                            value()
                        )
                    },
                    { useCase.ktrPermissionTeaserDismissUseCase.dismissed() }
                )
            } else {
                null
            }
        )
    }
}
