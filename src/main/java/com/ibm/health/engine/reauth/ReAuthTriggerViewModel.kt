/*
 * Sends onInit to its listeners as soon as it is constructed.
 */
package com.ibm.health.engine.reauth

import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.common.utils.Awaitable
import kotlinx.coroutines.CoroutineScope

class ReAuthTriggerViewModel(
    scope: CoroutineScope
) : BaseReactiveState<ReAuthTriggerEvents>(scope) {
    init {
        eventNotifier.invoke { onInit() }
    }

    companion object {
        /**
         * One instance, shared by every view model and visible across the module.
         */
        internal val reAuthDone = Awaitable<Unit>()
    }
}
