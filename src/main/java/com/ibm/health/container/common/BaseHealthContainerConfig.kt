/*
 * Declares what a host container must supply to BaseContainerHealthEngineConfig: the integration
 * object, auth, re-authentication callback, insurance type, tab order, application, navigators and
 * embedded module. Defaults are given for the allow list, toggles, the onboarding flag, the
 * landing page factory and the two dependency factories. Default getters build a new value on each
 * access, but the engine config caches the first one through lazy.
 */
package com.ibm.health.container.common

import android.app.Application
import com.ibm.health.common.navigation.android.NavigationDependencies
import com.ibm.health.contract.ContractHuiDependencies
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.login.ReAuthenticationProcessCallback
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.onboarding.HealthLandingPageFlowFactory
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.engine.landing.DefaultHealthLandingPageFlowFactory

interface BaseHealthContainerConfig<T : BaseHealthContainerIntegration> {
    val integration: T
    val reAuthProcessCallback: ReAuthenticationProcessCallback
    val authService: AuthService
    val isPrivateHealthInsurance: Boolean
    val tabOrdering: List<FeatureTab>
    /**
     * Defaults to empty, so if not overridden the engine's allow list equals the integration's
     * list.
     */
    val domainAllowList: Set<String>
        get() = emptySet()
    val toggles: HealthEngineConfig.Toggles
        get() = HealthEngineConfig.Toggles()
    val displayOnBoardingFlow: Boolean
        get() = true
    val landingPageFlowFactory: HealthLandingPageFlowFactory
        get() = DefaultHealthLandingPageFlowFactory

    /**
     * The returned object reads application on each access rather than capturing it, so it follows
     * whatever that property returns.
     */
    fun navigationDependencies(): NavigationDependencies = object : NavigationDependencies {
        override val application: Application
            get() = this@BaseHealthContainerConfig.application
    }

    fun huiDependencies(): ContractHuiDependencies = ContractHuiDependencies()

    val application: Application

    fun embeddedModule(): EmbeddedModule

    fun healthContractNavigators(): HealthContractNavigators
}
