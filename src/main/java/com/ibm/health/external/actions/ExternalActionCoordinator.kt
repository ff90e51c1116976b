package com.ibm.health.external.actions

import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.HealthEngine

/**
 * Hands external actions to the health engine, which opens the screen they point at.
 */
class ExternalActionCoordinator {
    fun handleExternalAction(externalAction: ExternalAction) {
        when (externalAction) {
            is ExternalAction.SilentNotification -> try {
                val result = HealthEngine.instance.handleNotification(externalAction.message.data)
                Lumber.d("Silent notification handled: $result")
            } catch (e: HealthEngine.HealthEngineNotInitializedException) {
                // A message that wakes the app before the engine has started has no screen to open.
                Lumber.e(e)
            }
        }
    }
}
