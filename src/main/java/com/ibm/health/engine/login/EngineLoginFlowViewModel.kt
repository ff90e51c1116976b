/*
 * Runs the engine login as a screen flow and signals its end to any waiting code. When full
 * re-authentication is requested, the current app re-auth handler is triggered first. The login
 * screen flow is then built from shared dependency holders and the module's own login flow, and
 * its login is started. Whatever the outcome, a completion signal shared by all instances is
 * completed afterwards.
 */
package com.ibm.health.engine.login

import com.elvitro.reactivestate.StateFlowStore
import com.ibm.health.common.utils.Awaitable
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.navigation.BaseScreenFlowEvents
import com.ibm.health.ui.navigation.BaseScreenFlowViewModel
import com.ibm.health.ui.navigation.ScreenFlowNavigator
import kotlinx.coroutines.CoroutineScope

internal class EngineLoginFlowViewModel(
    scope: CoroutineScope,
    private val screenFlowNavigator: ScreenFlowNavigator,
    private val embeddedModule: EmbeddedModule,
    private val stateFlowStore: StateFlowStore,
    private val showOnBoarding: Boolean,
    private val fullReAuth: Boolean
) : BaseScreenFlowViewModel<BaseScreenFlowEvents>(scope) {

    override suspend fun start() {
        try {
            // With fullReAuth set, re-auth is triggered before the screen flow starts, and the
            // same flag also reaches the flow as reAuth.
            if (fullReAuth) {
                AuthService.currentAppReAuthHandler.triggerReAuth()
            }
            // The representative flag is read once, when the flow is built; later changes to it do
            // not reach this flow.
            screenFlowNavigator.startScreenFlow {
                // The navigator, both agreement flows and the module login flow are all created
                // from the same receiver this.
                EngineLoginScreenFlow(
                    showOnboarding = showOnBoarding,
                    navigator = contractDeps.navigators.engineNavigator(this),
                    representativeAgreementScreenFlow = contractDeps.screenFlows.representativeAgreementScreenFlow(this),
                    coreAgreementScreenFlow = contractDeps.screenFlows.coreAgreementScreenFlow(this),
                    moduleLoginFlow = embeddedModule.getLoginFlow(this, stateFlowStore),
                    landingScreenRepository = engineDeps.landingScreenPrefs,
                    kvnrUseCase = contractDeps.kvnrUseCase(),
                    isRepresentativeLogin = contractDeps.representativeLoginRepository.isRepresentativeLogin.value,
                    currentEpaVersion = engineDeps.healthEngine.epaVersion,
                    reAuth = fullReAuth
                ).login()
            }
        } finally {
            // Being in finally, the signal completes even when triggerReAuth or the flow throws,
            // and the exception still propagates afterwards.
            awaitable.complete(Unit)
        }
    }

    /**
     * As a companion member, awaitable is one object shared by every EngineLoginFlowViewModel, not
     * one per flow.
     */
    companion object {
        /**
         * Completed whenever a login flow ends, whether it succeeded or failed.
         */
        val awaitable = Awaitable<Unit>()
    }
}
