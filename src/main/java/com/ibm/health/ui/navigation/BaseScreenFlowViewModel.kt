package com.ibm.health.ui.navigation

import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.common.ui.navigation.ScreenFlowCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs a series of sequential screen actions as a flow and notifies the [BaseScreenFlowEvents]
 * when the flow is done or aborted.
 */
abstract class BaseScreenFlowViewModel<T : BaseScreenFlowEvents>(scope: CoroutineScope) :
    BaseReactiveState<T>(scope) {

    abstract suspend fun start()

    /**
     * If this is called, it will start the flow. Invoke this as you wish.
     */
    val startFlow: Job by lazy {
        // withLoading = null keeps this long-running flow from driving the shared loading state.
        launch(withLoading = null) {
            try {
                // onDone fires only if start() returns normally.
                start()
                eventNotifier { onDone() }
            } catch (abort: ScreenFlowCancellationException) {
                eventNotifier { onAbort() }
            }
        }
    }
}
