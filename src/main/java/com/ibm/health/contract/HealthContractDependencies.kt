/*
 * Holds the contract feature's shared dependencies. Nearly all of them are resolved lazily on
 * first access, either from the health engine singleton's config or from huiDeps, and then cached
 * for the life of this object. Subclasses supply the representative login repository and the two
 * promotion repositories. The mutable userConfig is shared state that is handed to both
 * KvnrUseCase and the banner handler.
 */
package com.ibm.health.contract

import android.app.Application
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.http.util.HostBasedUrlAllowList
import com.ibm.health.common.http.util.UrlAllowList
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.darkmode.ShouldShowDarkModePromotionUseCase
import com.ibm.health.contract.dataexport.DataExportModule
import com.ibm.health.contract.dataexport.ExportDataUseCase
import com.ibm.health.contract.features.FeaturePromotionRepository
import com.ibm.health.contract.features.SectionPromotionRepository
import com.ibm.health.contract.login.ReAuthenticationProcessCallback
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.navigation.HealthContractScreenFlows
import com.ibm.health.contract.representative.RepresentativeLoginRepository
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.config.huiDeps
import kotlinx.coroutines.sync.Mutex

abstract class HealthContractDependencies {

    /**
     * Allow list for urls.
     *
     * Each check uses the current domain allow list returned by the health engine.
     */
    val urlAllowList: UrlAllowList = object : UrlAllowList {
        // The object is created at construction, but healthEngine is only touched when isAllowed
        // runs, so building this holder does not resolve the engine.
        override fun isAllowed(url: String): Boolean =
            HostBasedUrlAllowList(healthEngine.domainAllowList).isAllowed(url)
    }

    val application: Application by lazy { huiDeps.application }

    val healthEngine by lazy { HealthEngine.instance }

    val config by lazy { healthEngine.config }

    val authService: AuthService by lazy { config.authService }

    val reAuthProcessCallback: ReAuthenticationProcessCallback? by lazy { config.reAuthProcessCallback }

    val resetHandler: ResetHandler by lazy { config.resetHandler }

    /**
     * kvnrUseCase reads this field again on every call, but bannerHandler captures the instance
     * present at its first access, so a later reassignment does not reach an existing banner
     * handler.
     */
    var userConfig = UserConfig()

    val activityNavigator: ActivityNavigator by lazy { ActivityNavigator() }

    /**
     * The [LegalModule] provided by the engine config.
     */
    val legalModule: LegalModule by lazy { config.legalModule }

    val sessionManagerModule: SessionManagerModule by lazy { config.sessionManagerModule }

    val dataExportModule: DataExportModule by lazy { config.dataExportModule }

    val terminationModule: TerminationModule by lazy { config.terminationModule }

    val accessOfInformationModule: AccessOfInformationModule by lazy {
        config.accessOfInformationModule
    }

    /**
     * [ConsentTextRepository] for consent texts.
     */
    val textRepository by lazy {
        config.textRepository
    }

    val supportModule by lazy {
        config.supportModule
    }

    val consentAcceptanceRepository: ConsentAcceptanceRepository by lazy {
        config
            .consentAcceptanceRepository
    }

    val consentManagementRepository: ConsentManagementRepository by lazy {
        config
            .consentManagementRepository
    }

    val navigators: HealthContractNavigators by lazy { config.healthContractNavigators }

    val screenFlows: HealthContractScreenFlows by lazy { config.screenFlows }

    /**
     * The [Mutex] guards UI transactions against running concurrently.
     */
    val uiTransactionMutex: Mutex by lazy { Mutex() }

    /**
     * The [Mutex] prevents concurrent re-authentication attempts.
     */
    val sessionReAuthMutex: Mutex by lazy { Mutex() }

    val resourceProvider: ResourceProvider by lazy { huiDeps.resourceProvider }

    val shouldShowDarkModePromotionUseCase: ShouldShowDarkModePromotionUseCase by lazy {
        // The toggle is read once, when this property is first accessed, and the resulting use
        // case is cached.
        ShouldShowDarkModePromotionUseCase(
            darkModeEnabled = config.toggles.showDarkModePromotion,
            localUserPreferences = huiDeps.localUserPreferences,
        )
    }

    /**
     * This is read only inside the bannerHandler lazy block, so a subclass's value is available by
     * the time it is used.
     */
    abstract val representativeLoginRepository: RepresentativeLoginRepository

    val bannerHandler: BannerHandler by lazy {
        // The first access overwrites the shared huiDeps banner handler slot, and the value read
        // back from that slot is cached here for later calls.
        huiDeps.bannerHandler = BannerHandlerImpl(
            bannerProvider = config.bannerProvider,
            userConfig = userConfig,
            representativeLoginRepository = representativeLoginRepository
        )
        huiDeps.bannerHandler
    }

    /**
     * Each call builds a new use case from the current userConfig and the fetcher taken from
     * config.
     */
    fun kvnrUseCase(): KvnrUseCase = KvnrUseCase(userConfig, kvnrFetcher())

    /**
     * This is not cached: config is resolved lazily once, but kvnrFetcher is read from it on each
     * call.
     */
    fun kvnrFetcher() = config.kvnrFetcher

    abstract val featurePromotionRepository: FeaturePromotionRepository
    abstract val sectionPromotionRepository: SectionPromotionRepository
    /**
     * Each call returns a new use case, and every one of them shares the single lazily resolved
     * dataExportModule.
     */
    fun getDataExportUseCase(): ExportDataUseCase {
        return ExportDataUseCase(dataExportModule = dataExportModule)
    }
}
