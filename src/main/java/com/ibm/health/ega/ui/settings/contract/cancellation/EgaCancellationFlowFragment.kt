/*
 * Hosts the cancellation flow in a fragment whose view model drives the screens, and provides an
 * activity entry point that wraps that fragment.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation

import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.FragmentWrapperActivityNav
import com.ibm.health.ui.navigation.BaseScreenFlowFragment

/**
 * Builds an intent that shows the flow fragment inside the generic wrapper activity.
 */
fun EgaCancellationFlowActivityNav(): IntentNav = FragmentWrapperActivityNav(EgaCancellationFlowFragmentNav())

/**
 * Runs the contract cancellation flow: information, then confirmation, then logout.
 */
class EgaCancellationFlowFragment : BaseScreenFlowFragment() {

    // Built through the reactiveState delegate from the fragment's scope and its screen-flow
    // navigator.
    override val viewModel by reactiveState {
        EgaCancellationFlowViewModel(scope, screenFlowNavigator)
    }
}
