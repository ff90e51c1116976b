package com.ibm.health.ega.ui.login

import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.ui.navigation.BaseScreenFlowFragment

/**
 * Runs the eGA login screen flow again to re-authenticate the user.
 */
class EgaLoginReAuthFlowFragment : BaseScreenFlowFragment() {

    override val viewModel by reactiveState {
        EgaLoginFlowViewModel(scope, screenFlowNavigator, stateFlowStore)
    }
}
