/*
 * Builds and hands out the engine's objects on demand, starting from IBMHealthEngine.instance. The
 * lazy properties each create one object on first read and keep it for the life of this holder.
 * The functions build a new presenter, use case or view model on every call. Config, embedded
 * module and engine scope all come from the single resolved healthEngine, so reading any of them
 * first resolves that instance. Collaborators from contractDeps and androidDeps are read at the
 * moment each object is built.
 */
package com.ibm.health.engine

import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.ForcedUpdateService
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.contract.components.ConsentEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.onboarding.HealthLandingPageFlowFactory
import com.ibm.health.engine.consents.commonConsent.CommonConsentPresenter
import com.ibm.health.engine.consents.history.GetConsentEntriesUseCase
import com.ibm.health.engine.consents.history.details.GetConsentSpannedUseCase
import com.ibm.health.engine.consents.history.details.agreement.AgreementMedicationPlanPresenter
import com.ibm.health.engine.landing.LandingScreenPrefs
import com.ibm.health.engine.licenses.CheckMinVersionUseCase
import com.ibm.health.engine.licenses.GetOpenSourceLicensesUseCase
import com.ibm.health.engine.notificationcenter.NotificationCenterGetEntriesUseCase
import com.ibm.health.engine.notificationcenter.NotificationCenterHasUnreadEntriesUseCase
import com.ibm.health.engine.notificationcenter.NotificationCenterMarkAsReadUseCase
import com.ibm.health.engine.notificationcenter.NotificationCenterViewModel
import com.ibm.health.engine.onboarding.tooltips.OnboardingPreferences
import com.ibm.health.engine.onboarding.tooltips.ShouldShowOnboardingToolTipsUseCase
import com.ibm.health.engine.serviceentry.ServiceEntriesPresenter
import com.ibm.health.engine.serviceentry.ServiceEntriesUseCase
import com.ibm.health.engine.settings.MainSettingsPresenter
import com.ibm.health.engine.settings.repository.SettingsEntryRepository
import com.ibm.health.engine.util.LegalLinksSetterDelegateImpl
import com.ibm.health.engine.util.SchedulerProvider
import kotlinx.coroutines.CoroutineScope

internal class HealthEngineDependencies {

    /**
     * Resolved once on first read and then kept, so a later change to IBMHealthEngine.instance is
     * not seen by this holder.
     */
    val healthEngine: IBMHealthEngine by lazy {
        IBMHealthEngine.instance
    }

    /**
     * Every config-derived value here reads from this one cached config: the landing flow factory,
     * the forced update service and the tooltip toggle.
     */
    internal val config: HealthEngineConfig by lazy {
        healthEngine.config
    }

    val embeddedModule: EmbeddedModule by lazy {
        healthEngine.embeddedModule
    }

    internal val activityNavigator: ActivityNavigator by lazy {
        ActivityNavigator()
    }

    val consentHistoryUseCase: GetConsentEntriesUseCase by lazy {
        GetConsentEntriesUseCase(embeddedModule)
    }

    val openSourceLicensesUseCase: GetOpenSourceLicensesUseCase by lazy {
        GetOpenSourceLicensesUseCase(embeddedModule)
    }

    /**
     * Uses forcedUpdateService, which is declared below; lazy makes the order harmless because
     * nothing is evaluated until first access.
     */
    val checkMinVersionUseCase: CheckMinVersionUseCase by lazy {
        CheckMinVersionUseCase(forcedUpdateService)
    }

    val landingScreenPrefs: LandingScreenPrefs by lazy {
        LandingScreenPrefs()
    }

    val landingPageFlowContract: HealthLandingPageFlowFactory by lazy {
        config.landingPageFlowFactory
    }

    private val forcedUpdateService: ForcedUpdateService by lazy {
        config.forcedUpdateService
    }

    val onboardingPreferences: OnboardingPreferences by lazy {
        // Takes the application from androidDeps at the moment of first read.
        OnboardingPreferences.getInstance(androidDeps.application)
    }

    /**
     * The toggle is read as an argument once, when this use case is first built.
     */
    val shouldShowOnboardingToolTipsUseCase: ShouldShowOnboardingToolTipsUseCase by lazy {
        ShouldShowOnboardingToolTipsUseCase(
            config.toggles.showOnBoardingToolTips,
            onboardingPreferences
        )
    }

    /**
     * Runs on the engine's own scope rather than a caller's, unlike the notification center view
     * model below.
     */
    val notificationCenterHasUnreadEntriesUseCase: NotificationCenterHasUnreadEntriesUseCase by lazy {
        NotificationCenterHasUnreadEntriesUseCase(
            healthEngine.scope,
            embeddedModule
        )
    }

    /**
     * Not cached, so each call returns a separate use case instance.
     */
    fun serviceEntriesUseCase(): ServiceEntriesUseCase {
        return ServiceEntriesUseCase(healthEngine, embeddedModule)
    }

    /**
     * Each presenter gets its own new use case from serviceEntriesUseCase().
     */
    internal fun serviceEntriesPresenter() = ServiceEntriesPresenter(
        schedulerProvider = SchedulerProvider.default,
        serviceEntriesUseCase = serviceEntriesUseCase()
    )

    private fun notificationCenterGetEntriesUseCase() = NotificationCenterGetEntriesUseCase(embeddedModule)
    private fun notificationCenterMarkAsReadUseCase() = NotificationCenterMarkAsReadUseCase()

    /**
     * The caller supplies the coroutine scope; both use cases are freshly built for each view
     * model.
     */
    fun notificationCenterViewModel(scope: CoroutineScope) = NotificationCenterViewModel(
        notificationCenterGetEntriesUseCase = notificationCenterGetEntriesUseCase(),
        notificationCenterMarkAsReadUseCase = notificationCenterMarkAsReadUseCase(),
        scope = scope
    )

    internal fun mainSettingsPresenter(): MainSettingsPresenter {
        return MainSettingsPresenter(SettingsEntryRepository())
    }

    /**
     * The entry to show is passed in, while the legal module comes from contractDeps at call time.
     */
    internal fun agreementMedicationPlanPresenter(consentEntry: ConsentEntry): AgreementMedicationPlanPresenter {
        return AgreementMedicationPlanPresenter(
            consentEntry = consentEntry,
            getConsentSpannedUseCase = GetConsentSpannedUseCase(),
            schedulers = SchedulerProvider.default,
            legalInfoModule = contractDeps.legalModule
        )
    }

    /**
     * Builds a new delegate per call; here it is used only by masterDataConsentPresenter.
     */
    private fun legalLinksSetterDelegate(): LegalLinksSetterDelegate {
        return LegalLinksSetterDelegateImpl(SchedulerProvider.default)
    }

    /**
     * Arguments are positional, so their order must match CommonConsentPresenter's constructor.
     */
    internal fun masterDataConsentPresenter(): CommonConsentPresenter =
        CommonConsentPresenter(
            contractDeps.consentAcceptanceRepository,
            contractDeps.textRepository,
            SchedulerProvider.default,
            legalLinksSetterDelegate()
        )
}
