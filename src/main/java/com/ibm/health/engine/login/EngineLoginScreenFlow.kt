/*
 * Runs login as a fixed sequence: tell the module flow login started, fetch the KVNR, optionally
 * wait for insurance re-authentication, show onboarding and agreements, run the module login, then
 * open the done screen and notify the health engine. Whether onboarding shows is decided from
 * landing-screen prefs, so it appears once per ePA version or once for eGA-only.
 */
package com.ibm.health.engine.login

import com.ibm.health.contract.KvnrUseCase
import com.ibm.health.contract.LoginScreenFlow
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.CoreAgreementScreenFlow
import com.ibm.health.contract.navigation.EngineNavigator
import com.ibm.health.contract.navigation.RepresentativeAgreementScreenFlow
import com.ibm.health.engine.engineDeps
import com.ibm.health.engine.landing.LandingScreenPrefs
import com.ibm.health.engine.reauth.ReAuthTriggerActivityNav
import com.ibm.health.engine.reauth.ReAuthTriggerViewModel

class EngineLoginScreenFlow(
    private val showOnboarding: Boolean,
    private val navigator: EngineNavigator,
    private val representativeAgreementScreenFlow: RepresentativeAgreementScreenFlow,
    private val coreAgreementScreenFlow: CoreAgreementScreenFlow,
    private val moduleLoginFlow: LoginScreenFlow,
    private val landingScreenRepository: LandingScreenPrefs,
    private val kvnrUseCase: KvnrUseCase,
    private val isRepresentativeLogin: Boolean,
    private val currentEpaVersion: Int?,
    private val reAuth: Boolean = false,
) {

    suspend fun login() {
        moduleLoginFlow.onLoginStarted()
        kvnrUseCase.getKvnr()

        // Re-authentication, when requested, must finish before onboarding and agreements are
        // shown.
        if (reAuth) insuranceLogin()
        engineLogin()
        moduleLogin()
        openLoginDone()
    }

    private suspend fun insuranceLogin() {
        // Suspends on reAuthDone, passing a block that starts the re-auth activity.
        ReAuthTriggerViewModel.reAuthDone.await {
            contractDeps.activityNavigator.startActivity(ReAuthTriggerActivityNav())
        }
    }

    private suspend fun engineLogin() {
        openOnboarding()
        if (isRepresentativeLogin) {
            representativeAgreementScreenFlow.openRepresentativeAgreements()
        } else {
            coreAgreementScreenFlow.openAgreements()
        }
    }

    private suspend fun moduleLogin() {
        moduleLoginFlow.initLogin()
        moduleLoginFlow.login()
    }

    private suspend fun openOnboarding() {
        // Example: seenForEpaVersion 2 and currentEpaVersion 3 gives 2 < 3, so onboarding opens; a
        // null version falls back to the eGA-only flag.
        val openOnboarding = if (currentEpaVersion == null)
            !landingScreenRepository.seenForEgaOnly.value
        else
            landingScreenRepository.seenForEpaVersion.value < currentEpaVersion

        if (openOnboarding && showOnboarding && !isRepresentativeLogin) {
            // The landing screen gets the previously seen version, read before it is overwritten
            // below.
            navigator.openLanding(landingScreenRepository.seenForEpaVersion.value)
            if (currentEpaVersion == null) landingScreenRepository.seenForEgaOnly.set(true)
            else landingScreenRepository.seenForEpaVersion.set(currentEpaVersion)
        }
    }

    private suspend fun openLoginDone() {
        navigator.openLoginDone()
        // During re-auth the engine is told to skip its own navigation.
        engineDeps.healthEngine.onModulesLoginFinished(skipNavigation = reAuth)
    }
}
