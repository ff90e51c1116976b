/*
 * Hosts the engine's login screen flow, building its view model from the flow navigator, the state
 * store, the embedded module and two flags from the navigation arguments.
 */
package com.ibm.health.engine.login

import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.navigation.BaseScreenFlowFragment

/**
 * Runs the engine's login screen flow; both flags come from [EngineLoginFlowFragmentNav].
 */
internal class EngineLoginFlowFragment : BaseScreenFlowFragment() {

    /**
     * Read on first use, which is when the view model is built.
     */
    private val args by lazy { getArgs<EngineLoginFlowFragmentNav>() }

    override val viewModel by reactiveState {
        // The showOnBoarding and reAuth flags from the arguments pass straight through as
        // showOnBoarding and fullReAuth.
        EngineLoginFlowViewModel(
            scope = scope,
            screenFlowNavigator = screenFlowNavigator,
            embeddedModule = engineDeps.embeddedModule,
            stateFlowStore = stateFlowStore,
            showOnBoarding = args.showOnBoarding,
            fullReAuth = args.reAuth,
        )
    }
}
