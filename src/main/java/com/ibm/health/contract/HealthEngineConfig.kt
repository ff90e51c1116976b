/*
 * Declares the dependencies and options a host app supplies to the engine: error handling,
 * session, consent and text repositories, navigation, modules, authentication and tab order.
 * Implementations must provide each value. Only displayOnBoardingFlow has a body in the interface,
 * and it returns true. bannerProvider and reAuthProcessCallback are nullable, so an implementation
 * may leave them out.
 */
package com.ibm.health.contract

import com.ibm.health.common.navigation.android.NavigationDependencies
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.dataexport.DataExportModule
import com.ibm.health.contract.login.ReAuthenticationProcessCallback
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.navigation.HealthContractScreenFlows
import com.ibm.health.contract.onboarding.HealthLandingPageFlowFactory
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.ui.config.HuiDependencies
import com.ibm.health.ui.errorhandling.ErrorHandler

/**
 * Base-Configuration, which represents all necessary (and variable)
 * configuration options for a health-engine consumer-app (like a host-app).
 */
interface HealthEngineConfig {

    val primaryCriticalErrorHandler: ErrorHandler

    val sessionManagerModule: SessionManagerModule

    val textRepository: ConsentTextRepository

    val navigationDependencies: NavigationDependencies

    val huiDependencies: HuiDependencies

    val terminationModule: TerminationModule

    val supportModule: SupportModule

    val accessOfInformationModule: AccessOfInformationModule

    val bannerProvider: BannerProvider?

    val legalModule: LegalModule

    val uiTextRepository: UiTextRepository

    val consentManagementRepository: ConsentManagementRepository

    val consentAcceptanceRepository: ConsentAcceptanceRepository

    val kvnrFetcher: KvnrFetcher

    val resetHandler: ResetHandler

    val dataExportModule: DataExportModule

    val authService: AuthService

    val domainAllowList: Set<String>

    val reAuthProcessCallback: ReAuthenticationProcessCallback?

    val tabOrdering: List<FeatureTab>

    val landingPageFlowFactory: HealthLandingPageFlowFactory

    val forcedUpdateService: ForcedUpdateService

    val isPrivateHealthInsurance: Boolean

    val healthContractNavigators: HealthContractNavigators

    /**
     * Decide, which screens the client app can modify.
     */
    val screenFlows: HealthContractScreenFlows

    val toggles: Toggles

    /**
     * Because this is a getter, it is evaluated on each read; an implementation can override it to
     * return false.
     */
    val displayOnBoardingFlow: Boolean
        get() = true

    /**
     * Data class, so one flag can be changed while the others keep their defaults. For example,
     * Toggles().copy(showDarkModePromotion = true) keeps showOnBoardingToolTips false,
     * shouldDisplayBackButton true and showRepresentativeWelcomeScreen true.
     */
    data class Toggles(
        val showOnBoardingToolTips: Boolean = false,
        val shouldDisplayBackButton: Boolean = true,
        val showRepresentativeWelcomeScreen: Boolean = true,
        val showDarkModePromotion: Boolean = false
    )
}
