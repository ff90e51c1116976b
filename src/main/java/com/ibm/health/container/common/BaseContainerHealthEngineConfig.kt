/*
 * Adapts a container's BaseHealthContainerConfig and its integration object to the
 * HealthEngineConfig contract. Settings such as auth, tab order, toggles and UI dependencies come
 * from config, while feature modules, repositories and services come from
 * healthContainerIntegration. The consent acceptance and UI text repositories are built here
 * instead. Most members are lazy delegates, so config and the integration are read on first access
 * after construction, not while the base constructor runs, and each result is cached.
 */
package com.ibm.health.container.common

import android.content.Context
import com.ibm.health.common.navigation.android.NavigationDependencies
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.AccessOfInformationModule
import com.ibm.health.contract.BannerProvider
import com.ibm.health.contract.ConsentAcceptanceRepository
import com.ibm.health.contract.ConsentManagementRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.DefaultUiTextRepository
import com.ibm.health.contract.ForcedUpdateService
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.KvnrFetcher
import com.ibm.health.contract.ResetHandler
import com.ibm.health.contract.TerminationModule
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.dataexport.DataExportModule
import com.ibm.health.contract.login.ReAuthenticationProcessCallback
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.navigation.HealthContractScreenFlows
import com.ibm.health.contract.onboarding.HealthLandingPageFlowFactory
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.engine.consents.ConsentAcceptanceRepositoryImpl
import com.ibm.health.ui.config.HuiDependencies

abstract class BaseContainerHealthEngineConfig<T : BaseHealthContainerIntegration>(
    val context: Context,
) : HealthEngineConfig {
    /**
     * Subclasses supply this. Because the delegates below read it only on first access, a subclass
     * may initialise it in its own constructor.
     */
    abstract val config: BaseHealthContainerConfig<T>
    /**
     * Computed once by lazy and cached, so later changes to the value config returns are not seen
     * here.
     */
    override val authService: AuthService by lazy { config.authService }

    override val reAuthProcessCallback: ReAuthenticationProcessCallback by lazy { config.reAuthProcessCallback }

    override val displayOnBoardingFlow: Boolean by lazy { config.displayOnBoardingFlow }

    /**
     * Open, so a subclass can swap the object that supplies screen flows, extra allowed domains
     * and every integration-backed module below.
     */
    open val healthContainerIntegration: T by lazy { config.integration }

    /**
     * Created eagerly, but each method forwards to healthContainerIntegration only when called, so
     * building this object reads neither config nor the integration.
     */
    override val screenFlows: HealthContractScreenFlows =
        object : HealthContractScreenFlows {
            override fun representativeAgreementScreenFlow(navigator: Navigator) =
                healthContainerIntegration.representativeAgreementScreenFlow(navigator)

            override fun coreAgreementScreenFlow(navigator: Navigator) =
                healthContainerIntegration.coreAgreementScreenFlow(navigator)
        }

    override val isPrivateHealthInsurance: Boolean by lazy { config.isPrivateHealthInsurance }

    /**
     * The set union drops duplicates: config {a, b} plus integration {b, c} gives {a, b, c}.
     * Computed once, so later changes to either source are ignored.
     */
    override val domainAllowList: Set<String> by lazy {
        config.domainAllowList + healthContainerIntegration.domainAllowList()
    }

    override val tabOrdering: List<FeatureTab> by lazy { config.tabOrdering }

    /**
     * No banner is provided by default, and this is a plain value rather than a lazy one.
     */
    override val bannerProvider: BannerProvider? = null

    override val healthContractNavigators: HealthContractNavigators by lazy { config.healthContractNavigators() }

    override val toggles: HealthEngineConfig.Toggles by lazy { config.toggles }

    override val landingPageFlowFactory: HealthLandingPageFlowFactory by lazy { config.landingPageFlowFactory }

    override val terminationModule: TerminationModule by lazy { healthContainerIntegration.terminationModule() }

    override val dataExportModule: DataExportModule by lazy { healthContainerIntegration.dataExportModule() }

    override val kvnrFetcher: KvnrFetcher by lazy { healthContainerIntegration.kvnrFetcher() }

    override val accessOfInformationModule: AccessOfInformationModule by lazy { healthContainerIntegration.accessOfInformationModule() }

    override val resetHandler: ResetHandler by lazy { healthContainerIntegration.resetHandler() }

    /**
     * Built here rather than taken from config or the integration.
     */
    override val uiTextRepository: DefaultUiTextRepository by lazy { DefaultUiTextRepository() }

    /**
     * Uses the context passed to this class's constructor, not anything from config.
     */
    override val consentAcceptanceRepository: ConsentAcceptanceRepository by lazy { ConsentAcceptanceRepositoryImpl(context) }

    override val consentManagementRepository: ConsentManagementRepository by lazy { healthContainerIntegration.consentManagementRepository() }

    override val textRepository: ConsentTextRepository by lazy { healthContainerIntegration.textRepository() }

    override val forcedUpdateService: ForcedUpdateService by lazy { healthContainerIntegration.forcedUpdateService() }

    override val huiDependencies: HuiDependencies by lazy { config.huiDependencies() }

    override val navigationDependencies: NavigationDependencies by lazy { config.navigationDependencies() }
}
