/*
 * Connects an embedded health-record module to a host health engine: it builds the module's tabs,
 * settings, service and consent entries, and it drives login, re-login, logout and data reset.
 * Construction creates the shared egaDeps container, and the companion's init stores the instance
 * so other code can reach it through instance. init() must run next, since it installs the backend
 * config and starts the coroutines that watch push tokens and session state. A session that ends
 * in an error or sign-out is turned into a failed loginState. reLogin waits on that same
 * loginState, so the flow is also how concurrent re-login callers learn the outcome. An
 * application-wide lifecycle callback disposes Rx work when the main activity is destroyed.
 */
package com.ibm.health.ega.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.health.common.android.utils.DefaultActivityLifecycleCallbacks
import com.ibm.health.common.dependencies.Dependency
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.NavigatorOwner
import com.ibm.health.contract.ConsentManagementRepository
import com.ibm.health.contract.DataRequestFragmentProvider
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.contract.EmbeddedSettingEntry
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.contract.EmbeddedTabEntry
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.contract.components.progress.Progress
import com.ibm.health.contract.components.progress.ProgressDistributor
import com.ibm.health.contract.components.progress.ProgressStatus
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.features.FeaturePromotionSource
import com.ibm.health.contract.features.SectionPromotionSource
import com.ibm.health.ega.ui.authentication.cache.ClearCacheUseCase
import com.ibm.health.ega.ui.authentication.ui.RegistrationState
import com.ibm.health.ega.ui.authentication.usecase.WipeAllUsersUseCase
import com.ibm.health.ega.ui.common.errorhandling.EgaErrorHandler
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.config.EgaConfigProvider
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.datarequest.datasourceselection.DataSourcePresentation
import com.ibm.health.ega.ui.datarequest.datasourceselection.DataSourceSelectionFragmentNav
import com.ibm.health.ega.ui.datarequest.datasourceselection.checkIfEnabled
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolSelectionBottomSheetNav
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolSelectionFragmentNav
import com.ibm.health.ega.ui.di.EgaDependencies
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.external.actions.di.externalActionDeps
import com.ibm.health.ega.ui.home.servicetypes.repository.ServiceTypesRepository
import com.ibm.health.ega.ui.login.EgaKeycloakFlow
import com.ibm.health.ega.ui.login.EgaLoginScreenFlow
import com.ibm.health.ega.ui.login.EgaLoginState
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationListEntriesUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationMarkAsReadUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationUnreadCountUseCase
import com.ibm.health.ega.ui.provider.EgaModuleDataProvider
import com.ibm.health.ega.ui.receiver.EgaModuleDataReceiver
import com.ibm.health.ega.ui.settings.information.consent.GetConsentHistoryEntriesUseCase
import com.ibm.health.ega.ui.settings.information.opensource.GetOpenSourceEntriesUseCase
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.TimelineFragment
import com.ibm.health.ega.ui.medicalcase.list.MedicalCaseFragment
import com.ibm.health.ega.ui.practitioner.list.PractitionersFragment
import com.ibm.health.ega.ui.medication.list.MedicationFragment
import com.ibm.health.ega.ui.immunization.list.ImmunizationsFragment
import com.ibm.health.ega.ui.checkup.list.CheckupsFragment
import com.ibm.health.ega.ui.medicalId.view.MedicalIdDetailFragment
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.HuiLoadingNotification
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex

/**
 * The constructor is internal, so instances come from this module's own code. Callers then pass
 * the instance to the companion init so that instance resolves.
 */
class EgaModule internal constructor(
    private val application: Application,
    internal val scope: CoroutineScope,
    fullEgaConfig: FullEgaConfig
) : EmbeddedModule, DataRequestFragmentProvider {

    /**
     * Read from egaDeps on every access rather than cached, so it always reflects the config held
     * by the current dependency container.
     */
    private val config: EgaConfig
        get() = egaDeps.config

    /**
     * Lazy, so contractDeps is not touched until the health engine is first needed, which is after
     * construction.
     */
    private val healthEngine: HealthEngine by lazy { contractDeps.healthEngine }

    private val consentManagementRepository: ConsentManagementRepository by lazy {
        healthEngine.config.consentManagementRepository
    }

    /**
     * Cleared when a HealthEngineActivity is destroyed; nothing in this class assigns it.
     */
    private var notificationDisposable: CompositeDisposable? = null
    /**
     * Holds the registration-store subscriptions. It is cleared, not disposed, when a
     * HealthEngineActivity is destroyed, so later adds still work.
     */
    private val compositeDisposable = CompositeDisposable()
    internal val activityNavigator: ActivityNavigator
        get() = egaDeps.app.activityNavigator
    /**
     * Each access calls the egaDeps factory again; init() hands the results to the health engine.
     */
    private val egaModuleDataProvider: EgaModuleDataProvider
        get() = egaDeps.egaModuleDataProvider()
    private val egaModuleDataReceiver: EgaModuleDataReceiver
        get() = egaDeps.egaModuleDataReceiver()

    private val registrationStore: EntityStore<RegistrationState> by lazy(RegistrationStoreProvider)

    private val scheduler: SchedulerProvider
        get() = egaDeps.schedulerProvider
    /**
     * Serialises re-login attempts so that only one coroutine launches the re-login screen at a
     * time.
     */
    private val reloginMutex = Mutex()

    private val sessionInteractor: SessionInteractor by lazy(SessionInteractorProvider)

    internal val egaNotificationListEntriesUseCase: EgaNotificationListEntriesUseCase
        get() = egaDeps.notification.listEntriesUseCase()

    private val egaOpenSourceEntriesUseCase: GetOpenSourceEntriesUseCase
        get() = egaDeps.useCases.getOpenSourceEntriesUseCase()

    private val egaConsentHistoryEntriesUseCase: GetConsentHistoryEntriesUseCase
        get() = egaDeps.useCases.getConsentHistoryEntriesUseCase()

    internal val markAsReadUseCase: EgaNotificationMarkAsReadUseCase
        get() = egaDeps.notification.markAsReadUseCase()

    private val clearCacheUseCase: ClearCacheUseCase
        get() = egaDeps.useCases.clearCachesUseCase()

    private val wipeAllUsersUseCase: WipeAllUsersUseCase
        get() = egaDeps.useCases.wipeAllUsersUseCase()

    /**
     * Created once, on first access, from the config values current at that moment. Later config
     * changes are not pushed into the flow.
     */
    override val promotedFeatures: StateFlow<List<FeaturePromotionSource>> by lazy {
        MutableStateFlow(config.promotedFeatures())
    }

    override val promotedSections: StateFlow<List<SectionPromotionSource>> by lazy {
        MutableStateFlow(config.promotedSections())
    }

    override val supportsRepresentatives: Boolean = false

    override val notificationCenterConfig: EmbeddedModule.NotificationCenterConfig =
        EgaNotificationCenterConfig(this)

    private val loginState
        get() = egaDeps.egaLoginFlowState.loginState

    /**
     * Setting Success also releases every coroutine in reLogin that is waiting for loginState to
     * leave InProgress.
     */
    internal fun publishLoginSuccessful() {
        loginState.value = EgaLoginState.Success
    }

    /**
     * Resets the migration choice and publishes a Failure, which makes waiting reLogin callers
     * throw EgaLoginFailed. It then forwards the result code to the health engine.
     */
    internal fun publishLogoutOrFail(resultCode: Int) {
        userAcceptedMigration = null
        loginState.value = EgaLoginState.Failure(EgaLoginFailed())
        healthEngine.onEngineLogoutRequest(resultCode)
    }

    override suspend fun provideOpenSourceLibraries(): List<Dependency> {
        return egaOpenSourceEntriesUseCase.execute()
    }

    internal val egaNotificationUnreadCountUseCase: EgaNotificationUnreadCountUseCase
        get() = egaDeps.notification.unreadCountUseCase

    /**
     * The backend config provider is set synchronously first. The launched coroutines then run in
     * the module scope and live as long as that scope does.
     */
    override fun init() {
        config.authenticationConfig.let { authConfig ->
            EgaConfigProvider.setConfigProvider(EgaBackendConfigProvider(authConfig))
        }

        scope.launch { EgaFeatureConfigProvider.init() }
        scope.launch { collectFileCleanupEvents() }
        // The first token comes with the push setup after login; one FCM renews later is registered again.
        scope.launch {
            // filterNotNull skips null tokens before drop(1) counts, so the dropped value is the
            // first real token.
            externalActionDeps.pushNotificationManager.pushNotificationToken.filterNotNull().drop(1)
                .collect { egaDeps.notification.firebasePushUseCase.onNewToken(it, scope) }
        }

        scope.launch {
            // collectLatest cancels the handling of an earlier state if a newer one arrives while
            // that handling is still suspended.
            sessionInteractor.state.collectLatest { sessionStatus ->
                updateSessionTimeout(sessionStatus)
                // Error and SignedOut both end in a logout with result code 0; the other states
                // need no reaction.
                when (sessionStatus) {
                    is SessionState.Error -> publishLogoutOrFail(0)
                    is SessionState.SignedOut -> publishLogoutOrFail(0)
                    is SessionState.SignedIn,
                    is SessionState.Initializing,
                    SessionState.InProgress -> {
                    }
                }
            }
        }

        SharedErrorHandler.registerErrorHandler(EgaErrorHandler)

        // Registered on the Application, so the callback sees every activity's destruction, not
        // only this module's.
        application.registerActivityLifecycleCallbacks(applicationCallbackHandler)
        // Hands the data receiver and provider to the engine; each one is freshly resolved from
        // egaDeps here.
        healthEngine.also {
            it.egaModuleDataReceiver = egaModuleDataReceiver
            it.egaModuleDataProvider = egaModuleDataProvider
        }
    }

    /**
     * Every navigator below wraps the same host navigator, so the whole login flow shares one
     * navigation stack.
     */
    override fun getLoginFlow(navigator: Navigator, stateFlowStore: StateFlowStore): EgaLoginScreenFlow {
        val authConfig = config.authenticationConfig
        val egaLoginNavigator = egaDeps.navigators.egaLoginNavigator(navigator)
        val egaKeycloakNavigator = egaDeps.navigators.egaKeycloakNavigator(navigator)
        val egaCancellationNavigator = egaDeps.navigators.egaCancellationNavigator(navigator)
        val egaMigrationNavigator = egaDeps.navigators.egaMigrationNavigator(navigator)
        val egaLoginPreparationFlow = egaDeps.integration.egaLoginPreparationFlow(navigator)
        return egaDeps.egaLoginScreenFlow(
            authConfig,
            egaLoginNavigator,
            egaKeycloakNavigator,
            egaMigrationNavigator,
            egaCancellationNavigator,
            stateFlowStore,
            egaLoginPreparationFlow
        )
    }

    /**
     * Passes the navigator's own mutex to the keycloak flow, so its navigation is serialised with
     * other users of that navigator.
     */
    fun getKeycloakFlow(navigator: Navigator): EgaKeycloakFlow {
        return egaDeps.egaKeycloakFlow(
            navigator.mutex,
            egaDeps.navigators.egaKeycloakNavigator(navigator),
            egaDeps.navigators.egaCancellationNavigator(navigator),
            huiDeps.navigators.requiredActionNavigator(navigator)
        )
    }

    /**
     * Callback wrapper for non-suspending callers: it runs the re-login in the module scope and
     * reports true or false to block.
     */
    internal fun triggerReLogin(forceRelogin: Boolean = false, block: (Boolean) -> Unit) {
        scope.launch {
            block(triggerReLogin(forceRelogin))
        }
    }

    /**
     * Will wait until the user is logged in and return a boolean that
     * indicates if the user is logged in successfully or not
     */
    suspend fun triggerReLogin(forceRelogin: Boolean = false, hasMutex: Boolean = false): Boolean =
        try {
            // Returning normally means loginState ended in Success or was already Success. Any
            // Failure arrives here as a thrown error.
            reLogin(forceRelogin, hasMutex)
            true
        } catch (throwable: Throwable) {
            // Fatal throwables are not turned into false; only recoverable ones become a false
            // result.
            if (throwable.isFatal()) {
                throw throwable
            }
            false
        }

    /**
     * Has three paths. It returns at once when already logged in and no forced login is asked for.
     * It waits for an InProgress login already running. Otherwise it takes the lock and starts a
     * login itself. Example: A and B call while loginState is Failure. A wins tryLock and sets
     * InProgress; B either sees InProgress or blocks on lock(). Both end up with A's outcome.
     */
    private suspend fun reLogin(forceRelogin: Boolean, hasMutex: Boolean) {
        if (!forceRelogin && loginState.value is EgaLoginState.Success) {
            return
        }
        // This check runs before the mutex, so a second caller joins the running login instead of
        // starting another one.
        if (loginState.value is EgaLoginState.InProgress) {
            // A login is already running, wait for its outcome
            val outcome = loginState.first { it !is EgaLoginState.InProgress }
            if (outcome is EgaLoginState.Failure) {
                throw outcome.error
            }
            return
        }
        // tryLock returning false means another coroutine holds the lock. The finally below
        // unlocks in both branches, because lock() in the first branch also acquires it.
        val isLocked = !reloginMutex.tryLock()
        try {
            if (isLocked) {
                // Another re-login holds the lock, wait until it is done
                reloginMutex.lock()
                // Once the lock is acquired, the holder has finished, so the current loginState is
                // its final outcome.
                val outcome = loginState.value
                if (outcome is EgaLoginState.Failure) {
                    throw outcome.error
                }
                return
            }
            Lumber.d { "ReAuth: Requesting lock of contractDeps.uiTransactionMutex." }
            // Kotlin's Mutex is not reentrant. A caller that already holds the UI transaction
            // mutex passes hasMutex = true, so this code does not suspend forever on its own lock.
            val mutex = contractDeps.uiTransactionMutex.takeUnless { hasMutex }
            mutex?.lock()
            try {
                Lumber.d { "ReAuth: Locking contractDeps.uiTransactionMutex." }
                // Setting InProgress before starting the screen lets concurrent callers take the
                // waiting path above.
                loginState.value = EgaLoginState.InProgress
                // The launcher runs only after the collector is subscribed, so a Success or
                // Failure it publishes quickly cannot be missed. first then skips the InProgress
                // value that the StateFlow replays.
                val flow = loginState.onSubscription { startReLoginActivity(this) }
                val result = flow.first { it !is EgaLoginState.InProgress }
                if (result is EgaLoginState.Failure) {
                    throw result.error
                }
                Lumber.d { "ReAuth: Unlocking contractDeps.uiTransactionMutex." }
            } finally {
                // Unlocks only if this call took the lock; with hasMutex the caller keeps
                // ownership.
                mutex?.unlock()
            }
        } finally {
            reloginMutex.unlock()
        }
    }

    /**
     * Returns the entry only when its feature is switched on, and null otherwise, so listOfNotNull
     * in tabEntries drops it.
     */
    private fun checkIfActivated(entry: EmbeddedTabEntry, feature: EgaFeature): EmbeddedTabEntry? =
        if (EgaFeatureConfigProvider.checkIfActivated(feature)) {
            entry
        } else {
            null
        }

    /**
     * Entry creator method for the timeline tab locations.
     */
    private fun timelineTabEntryByFilter(filter: TimelineFilter, type: EgaFeatureTab) =
        EmbeddedTabEntry(filter.titleStringRes, type) { activateTimelineByFilter(filter) }

    /**
     * The fragment is built only when the tab's lambda is invoked, not when the entry is created.
     */
    private fun activateTimelineByFilter(filter: TimelineFilter): EmbeddedTab = TimelineFragment.newInstance(filter)

    private fun activateCasesList(): EmbeddedTab = MedicalCaseFragment.newInstance()

    private fun activatePractitionerList(): EmbeddedTab = PractitionersFragment.newInstance()

    private fun activateMedicationList(): EmbeddedTab = MedicationFragment.newInstance()

    private fun activateVaccinationList(): EmbeddedTab = ImmunizationsFragment.newInstance()

    private fun activateMedicalCheckup(): EmbeddedTab = CheckupsFragment.newInstance()

    private fun activateEmergencyInfo(): EmbeddedTab = MedicalIdDetailFragment.newInstance()

    /**
     * Recomputed on each access, so changes to feature activation show up the next time the host
     * reads it. Deactivated features are left out and the rest keep this order. Example: with only
     * Timeline and Document active, the result is the ALL entry followed by the DOCUMENT entry.
     */
    override val tabEntries: List<EmbeddedTabEntry>
        get() = listOfNotNull(
            checkIfActivated(
                timelineTabEntryByFilter(TimelineFilter.ALL, EgaFeatureTab.ALL),
                EgaFeature.Timeline
            ),
            checkIfActivated(
                EmbeddedTabEntry(R.string.ega_cases_label, EgaFeatureTab.MEDICAL_CASE) { activateCasesList() },
                EgaFeature.MedicalCase
            ),
            checkIfActivated(
                timelineTabEntryByFilter(TimelineFilter.APPOINTMENT, EgaFeatureTab.APPOINTMENT),
                EgaFeature.Appointment
            ),
            checkIfActivated(
                EmbeddedTabEntry(R.string.ega_tab_doctors_title, EgaFeatureTab.PRACTITIONER_LIST) { activatePractitionerList() },
                EgaFeature.PractitionerList
            ),
            checkIfActivated(
                EmbeddedTabEntry(
                    R.string.ega_tab_medication_title,
                    EgaFeatureTab.MEDICATION
                ) { activateMedicationList() },
                EgaFeature.Medication
            ),
            checkIfActivated(
                EmbeddedTabEntry(
                    R.string.ega_tab_immunization_title,
                    EgaFeatureTab.IMMUNIZATION
                ) { activateVaccinationList() },
                EgaFeature.Immunization
            ),
            checkIfActivated(
                EmbeddedTabEntry(
                    R.string.ega_tab_procedure_title,
                    EgaFeatureTab.CHECKUP
                ) { activateMedicalCheckup() },
                EgaFeature.Checkup
            ),
            checkIfActivated(
                timelineTabEntryByFilter(TimelineFilter.DOCUMENT, EgaFeatureTab.DOCUMENT),
                EgaFeature.Document
            ),
            checkIfActivated(
                EmbeddedTabEntry(
                    R.string.ega_medical_id_header_title,
                    EgaFeatureTab.MEDICAL_ID
                ) { activateEmergencyInfo() },
                EgaFeature.MedicalId
            )
        )

    override fun onMainActivityCreated(activity: HealthEngineActivity) {
        Lumber.d { "ePA+ onMainActivityCreated" }
        // Starts the asynchronous registration check, then switches tabs straight away.
        // navigateToTab matches by the tab's title string, here the MEDICATION filter's title.
        checkIfNewRegistrationFlow(activity)
        activity.navigateToTab(activity.getString(TimelineFilter.MEDICATION.titleStringRes))
    }

    private fun checkIfNewRegistrationFlow(targetActivity: HealthEngineActivity) {
        // The subscription goes into compositeDisposable, so it is dropped if the
        // HealthEngineActivity is destroyed first. Load errors are swallowed, and then no handler
        // runs.
        compositeDisposable.add(
            registrationStore.load().applySchedulers(scheduler).subscribeBy(onError = {
                // ignore
            }, onSuccess = { registrationState ->
                if (registrationState.isNewRegistrationFlow) {
                    // The handler runs before the stored state is removed, and clearing it means
                    // the new-registration flow runs only once.
                    NewRegistrationFlowHandler(targetActivity)(registrationState)
                    instance.clearStore()
                }
            })
        )
    }

    /**
     * Removal errors are swallowed. The disposable shares compositeDisposable with the load and is
     * cleared with it.
     */
    internal fun clearStore() {
        compositeDisposable.add(
            registrationStore.remove().applySchedulers(scheduler).subscribeBy(onError = {
                // ignore
            })
        )
    }

    /**
     * Signs out only when the session is not already SignedOut, then clears the caches and resets
     * the feature config in that order on the IO dispatcher. Any throwable is logged, not
     * rethrown, so the host's logout goes on.
     */
    override suspend fun reset() {
        Lumber.d { "LOGOUT - uninitializing ${this::class.java.simpleName}" }
        try {
            withContext(dispatchers.io) {
                if (sessionInteractor.state.value != SessionState.SignedOut) {
                    sessionInteractor.signOut()
                }
                clearCacheUseCase.execute().await()
                EgaFeatureConfigProvider.reset()
            }
        } catch (t: Throwable) {
            Lumber.e(t)
        }
    }

    /**
     * Unlike reset, errors here reach the caller. The user wipe is awaited before the cache clear
     * starts.
     */
    override suspend fun onAccountDeleted() {
        withContext(dispatchers.io) {
            wipeAllUsersUseCase.execute().await()
            clearCacheUseCase.execute().await()
        }
    }

    /**
     * An entry is kept unless the delegate lists an item with the same stringId. If the delegate
     * or its list is null, both entries are kept.
     */
    override val settingEntries: List<EmbeddedSettingEntry>
        get() = listOf(
            EmbeddedSettingEntry.createIntentEntry(
                R.string.ega_settings_profile_title,
                R.drawable.ega_ic_settings_profile,
                10
            ) { OpenProfileAction(it) },
            EmbeddedSettingEntry.createIntentEntry(
                R.string.ega_settings_notification_title,
                R.drawable.ega_ic_settings_notifications,
                40
            ) { OpenNotificationServiceAction(it) }
        ).filter { settingEntry ->
            DelegateRegistry.delegate?.excludedSettingsItems()?.none {
                    excludeStringId -> settingEntry.stringId == excludeStringId.stringId
            } ?: true
        }

    /**
     * Builds a new repository and list on every access.
     */
    override val serviceEntries: List<EmbeddedServiceEntry>
        get() = ServiceTypesRepository().list()

    override suspend fun provideConsentList(): List<ModuleConsentEntry> =
        egaConsentHistoryEntriesUseCase.execute()

    /**
     * Shows the data-source selection when at least one data source type is enabled, and goes
     * straight to data-pool selection when none is.
     */
    override fun provideDataRequestFragment(): FragmentNav =
        if (DataSourcePresentation.DataSourceType.values().any { it.checkIfEnabled() }) {
            DataSourceSelectionFragmentNav()
        } else {
            DataPoolSelectionFragmentNav()
        }

    /**
     * Does nothing unless the activity implements ProgressDistributor. doFinally hides the
     * notification when the stream completes, fails or is disposed.
     */
    override fun subscribeOnProgress(
        huiLoadingNotification: HuiLoadingNotification, activity: FragmentActivity
    ) {
        (activity as? ProgressDistributor)?.progressObservable()
            ?.applySchedulers(scheduler)
            ?.doFinally { hideProgress(huiLoadingNotification) }
            ?.subscribeBy(onError = Lumber::e, onNext = {
                when (it.status) {
                    // Only IN_PROGRESS shows the bar; every other status hides it.
                    ProgressStatus.IN_PROGRESS -> showProgress(
                        it,
                        huiLoadingNotification,
                        activity
                    )
                    else -> hideProgress(huiLoadingNotification)
                }
            })
    }

    @Throws(InterruptedException::class)
    override fun handleNotification(data: Map<String, String>): Uri? {
        // A payload without the deeplinkData key yields null, and no decryption runs.
        val deeplink = data["deeplinkData"] ?: return null
        // runBlocking blocks the calling thread until decryption finishes, so the method can
        // return the Uri synchronously.
        return runBlocking {
            decryptDeeplink(deeplink)
        }
    }

    override fun onActivityResult(
        activity: HealthEngineActivity, requestCode: Int, resultCode: Int, data: Intent?
    ) {
        val extras = data?.extras
        // Request codes other than the two companion constants are ignored.
        when (requestCode) {
            // Reopens the data-pool bottom sheet only on RESULT_OK with extras holding the pool to
            // uncheck; any other result does nothing.
            RESULT_OPEN_SELECT_DATA_POOL -> {
                if (resultCode == Activity.RESULT_OK && extras != null) {
                    extras.getString(DATA_POOL_UNCHECK)?.let {
                        openDataPoolSelection(activity, DataPool.from(it))
                    }
                }
            }

            // Maps the returned notification type name to a timeline filter and switches to the
            // tab with that filter's title.
            RESULT_NOTIFICATION_CENTER -> if (resultCode == Activity.RESULT_OK && extras != null) {
                val notificationType = extras.getString(NOTIFICATION_TYPE_NAME)
                if (notificationType != null) {
                    val timelineFilter = TimelineFilter.fromName(notificationType)
                    activity.navigateToTab(activity.getString(timelineFilter.titleStringRes))
                }
            }
        }
    }


    /**
     * The push is skipped when the activity is not a NavigatorOwner.
     */
    private fun openDataPoolSelection(activity: AppCompatActivity, uncheckDataPool: DataPool?) {
        (activity as? NavigatorOwner)?.navigator
            ?.push(DataPoolSelectionBottomSheetNav(uncheckDataPool))
    }

    private fun hideProgress(huiLoadingNotification: HuiLoadingNotification) {
        huiLoadingNotification.visibility = View.GONE
    }

    private fun showProgress(
        progress: Progress,
        huiLoadingNotification: HuiLoadingNotification,
        activity: FragmentActivity
    ) {
        huiLoadingNotification.text = activity.getString(
            R.string.ega_progress_bar_text_messages, progress.currentProgress.toString(),
            progress.maxProgress.toString()
        )
        // The fraction is current over max. For example, 3 of 4 gives 0.75, while the text shows
        // the two numbers themselves.
        huiLoadingNotification.showProgress((progress.currentProgress.toDouble() / progress.maxProgress).toDouble())
        huiLoadingNotification.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Set back to null on every logout or login failure in publishLogoutOrFail.
         */
        var userAcceptedMigration: Boolean? = null

        var isInMigrationMode: Boolean = false

        var isInTerminationMode: Boolean = false

        /**
         * Only the companion init can set it. instance throws until that has happened.
         */
        internal var module: EgaModule? = null
            private set
        val instance: EgaModule
            get() = module ?: throw IllegalStateException(
                "EgaModule.instance is null. " +
                    "Did you forget to call EgaModule.init()?"
            )

        /**
         * Stores the module and returns it through instance, so callers get the same non-null
         * reference.
         */
        fun init(egaModule: EgaModule): EgaModule {
            module = egaModule
            return instance
        }

        const val RESULT_OPEN_SELECT_DATA_POOL = 1
        const val RESULT_NOTIFICATION_CENTER = 2
        const val BOTTOM_SHEET_TAG = "BottomSheet"
        const val DATA_POOL_UNCHECK = "DATA_POOL_UNCHECK"
        /**
         * The key that onActivityResult reads the notification type from in the returned extras.
         */
        const val NOTIFICATION_TYPE_NAME = "NOTIFICATION_TYP"
    }

    /**
     * The two checks are independent, so an activity that is both types gets both cleanups.
     */
    private val applicationCallbackHandler = object : DefaultActivityLifecycleCallbacks() {
        override fun onActivityDestroyed(activity: Activity) {
            if (activity is CommonBaseActivity) {
                egaDeps.app.clipboardHelper.clearAll()
            }

            if (activity is HealthEngineActivity) {
                // clear() disposes the pending Rx work but keeps both containers usable for the
                // next activity.
                compositeDisposable.clear()
                notificationDisposable?.clear()
            }
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so this assignment runs after
     * everything above. The members above read egaDeps only through getters or lazy blocks, which
     * run after construction.
     */
    init {
        // EgaDependencies bundles all dependencies for this EgaModule
        egaDeps = EgaDependencies(scope, application, fullEgaConfig)
    }
}
