/*
 * Drives the eGA login as a screen flow: start opens one through the navigator, and inside it
 * fetches the login flow from the module singleton, building it with the state store, then
 * suspends on its login.
 */
package com.ibm.health.ega.ui.login

import com.elvitro.reactivestate.StateFlowStore
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ui.navigation.BaseScreenFlowEvents
import com.ibm.health.ui.navigation.BaseScreenFlowViewModel
import com.ibm.health.ui.navigation.ScreenFlowNavigator
import kotlinx.coroutines.CoroutineScope

class EgaLoginFlowViewModel(
    scope: CoroutineScope,
    private val screenFlowNavigator: ScreenFlowNavigator,
    private val stateFlowStore: StateFlowStore
) : BaseScreenFlowViewModel<BaseScreenFlowEvents>(scope) {

    override suspend fun start() {
        screenFlowNavigator.startScreenFlow {
            EgaModule.instance
                .getLoginFlow(this, stateFlowStore)
                .login()
        }
    }
}
