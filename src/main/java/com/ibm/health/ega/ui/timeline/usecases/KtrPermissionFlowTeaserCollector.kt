/*
 * Turns each navigation factory into a start teaser for the timeline and passes null through as
 * null. The factory is not called when a value arrives. It is called only when the teaser's action
 * runs, and the FragmentNav it builds is pushed onto the navigator of the view's activity.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.NavigatorOwner
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ui.util.getActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector for the KTR permission flow, emitting a start teaser if the flow is available
 * @param collector the collector for the KTR permission flow teaser
 */
class KtrPermissionFlowTeaserCollector(
    private val collector: FlowCollector<TimelinePresentation.StartTeaserPresentation?>
) :
    FlowCollector<(() -> FragmentNav)?> {
    override suspend fun emit(value: (() -> FragmentNav)?) {
        collector.emit(
            if (value != null) {
                // The action does nothing if the view or its context is null, or if the activity
                // is not a NavigatorOwner.
                TimelinePresentation.StartTeaserPresentation(
                    textRes = R.string.ega_onboarding_empty_state_KTR_not_activated,
                    btnTextRes = R.string.ega_onboarding_empty_state_KTR_not_activated_button,
                    onAction = { view ->
                        val activity =
                            view?.context?.let { it.getActivity() }
                        (activity as? NavigatorOwner)?.navigator?.push(
                            value()
                        )
                    },
                )
            } else {
                // Null is forwarded, not skipped, so each upstream value gives exactly one
                // downstream value.
                null
            }
        )
    }
}
