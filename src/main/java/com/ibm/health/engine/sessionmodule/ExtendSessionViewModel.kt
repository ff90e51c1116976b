/*
 * Decides when the session-extension view should close and lets the user refresh the session. An
 * autoRun block checks the session timeout and closes the view. extendSession turns that check
 * off, refreshes the session, and then closes the view through the event notifier.
 */
package com.ibm.health.engine.sessionmodule

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

class ExtendSessionViewModel(
    scope: CoroutineScope,
    private val sessionManagerModule: SessionManagerModule = contractDeps.sessionManagerModule
) : BaseReactiveState<SessionExtensionEvents>(scope) {

    private var sessionBeingRefreshed = false

    init {
        autoRun {
            // Instant.MIN counts as no timeout; otherwise the internal-handling margin is
            // subtracted from the timeout.
            val timeOutAt = get(sessionManagerModule.timeOutAt).takeIf { it != Instant.MIN }?.minusMillis(SessionModuleHandler.MILLIS_BEFORE_LOGOUT_FOR_INTERNAL_HANDLING)

            if (!sessionBeingRefreshed && (timeOutAt == null || timeOutAt.isAfter(Instant.now()))) {
                closeView()
            }
        }
    }

    fun extendSession() {
        sessionBeingRefreshed = true
        // closeView runs only after refreshSession returns normally.
        launch {
            sessionManagerModule.refreshSession()
            closeView()
        }
    }

    private fun closeView() {
        eventNotifier { onDismissView() }
    }
}
