/*
 * When start runs, this view model opens a screen flow and runs the cancellation sequence inside
 * it.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation

import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ui.navigation.BaseScreenFlowEvents
import com.ibm.health.ui.navigation.BaseScreenFlowViewModel
import com.ibm.health.ui.navigation.ScreenFlowNavigator

import kotlinx.coroutines.CoroutineScope

/**
 * egaModule defaults to the shared EgaModule.instance, and logout is published to whichever module
 * is passed in.
 */
class EgaCancellationFlowViewModel(
    scope: CoroutineScope,
    private val screenFlowNavigator: ScreenFlowNavigator,
    private val egaModule: EgaModule = EgaModule.instance
) : BaseScreenFlowViewModel<BaseScreenFlowEvents>(scope) {
    override suspend fun start() {
        screenFlowNavigator.startScreenFlow {
            // The lambda's receiver is the Navigator that DefaultEgaCancellationNavigator uses.
            EgaCancellationFlow(DefaultEgaCancellationNavigator(this), egaModule).startCancellation()
        }
    }
}
