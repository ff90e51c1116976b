/*
 * Implements the HealthEngine contract around one embedded module, driving login,
 * re-authentication, logout, reset and account deletion. configure wires the re-auth trigger, the
 * critical error handler and the session handler. prepareModules runs the minimum-version check,
 * which routes either to the login flow or to a forced-update screen. Auth state lives in one
 * MutableStateFlow exposed read-only as authState: login and reAuth set InProgress,
 * onModulesLoginFinished sets LoggedIn, and logoutEngine sets LoggedOut. Logout, login and
 * deletion paths all pass through resetInternally, which clears module, file and
 * representative-login state.
 */
package com.ibm.health.engine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.android.utils.appVersion
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.common.navigation.android.startActivityForResult
import com.ibm.health.contract.AppResultActivityNav
import com.ibm.health.contract.DataRequestFragmentProvider
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.EmbeddedTabEntry
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.HealthEngineAuthState
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.UserConfig
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.provider.ModuleDataProvider
import com.ibm.health.contract.receiver.ModuleDataReceiver
import com.ibm.health.engine.consents.commonConsent.CommonConsentBottomSheetNav
import com.ibm.health.engine.login.LoginFlowActivityNav
import com.ibm.health.engine.reauth.ReAuthTrigger
import com.ibm.health.engine.sessionmodule.SessionModuleHandler
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.setNavigateUpToInProgress
import com.ibm.health.ui.startIntentForResult
import com.ibm.health.ui.util.fileCleaner

import io.reactivex.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * scope is the single coroutine scope for every background launch below, so cancelling it also
 * cancels any pending version check, login reset, logout reset or remote logout.
 */
class IBMHealthEngine(
    val scope: CoroutineScope,
    private val application: Application,
    override val config: HealthEngineConfig,
    internal val embeddedModule: EmbeddedModule,
    override val isDataImportAllowed: Single<Boolean>,
    val epaVersion: Int?,
    initializer: Initializer = com.ibm.health.engine.initializer
) : HealthEngine {

    /**
     * Set by handleNotification whenever the embedded module returns a deeplink, even when no
     * activity is available to log in; nothing in this class clears it.
     */
    override var deeplinkUri : Uri? = null

    override var epaModuleDataProvider: ModuleDataProvider? = null

    override var epaModuleDataReceiver: ModuleDataReceiver? = null

     /**
      * The explicit setters only assign the backing field, so they behave exactly like default
      * setters.
      */
     override var egaModuleDataProvider: ModuleDataProvider? = null
        set(value) {
            field = value
        }

    override var egaModuleDataReceiver: ModuleDataReceiver? = null
        set(value) {
            field = value
        }

    val tabEntries: List<EmbeddedTabEntry> get() = embeddedModule.tabEntries

    /**
     * The as? cast yields null instead of throwing when the embedded module does not also
     * implement DataRequestFragmentProvider.
     */
    val dataRequestFragmentProvider get() = embeddedModule as? DataRequestFragmentProvider

    /**
     * Recomputed on every read as a set union, so a domain present in both sources appears once:
     * {"a.org"} plus {"a.org","b.org"} gives {"a.org","b.org"}.
     */
    override val domainAllowList: Set<String>
        get() = config.domainAllowList + embeddedModule.domainAllowList

    init {
        initializer.init(scope, application, config)
    }

    override fun prepareModules(activity: AppCompatActivity) {
        handleMinVersionCheck(activity)
    }

    /**
     * Replaces the global primary critical error handler with the config's one. The ReAuthTrigger
     * and SessionModuleHandler objects are built with the shared scope and are not kept in fields.
     */
    override fun configure() {
        val deps = contractDeps
        ReAuthTrigger(scope, deps.authService)
        SharedErrorHandler.primaryCriticalErrorHandler = this.config.primaryCriticalErrorHandler
        SessionModuleHandler(scope, deps.sessionManagerModule)
    }

    /**
     * Runs in the shared scope, so the caller's activity is used only after the version check
     * finishes.
     */
    private fun handleMinVersionCheck(activity: AppCompatActivity) {
        scope.launch {
            val deps = engineDeps
            // The minimum version is a fixed literal, so changing the required version means
            // editing this string.
            val isVersionValid = deps.checkMinVersionUseCase.isVersionValid("20.2377.31")
            if (isVersionValid) {
                activity.startActivity(LoginFlowActivityNav(
                    displayOnBoarding = config.displayOnBoardingFlow,
                    isReAuth = false,
                ))
                // Suppress the launch transition
                activity.overridePendingTransition(0, 0)
            } else {
                // This local copy shadows the top-level contractDeps for the rest of the branch.
                val contractDeps = contractDeps
                val intent: Intent = ForceUpdateActivity.createIntent(activity,
                    contractDeps.supportModule.provideAppStoreUrl(),
                    activity.getString(contractDeps.supportModule.provideSupportPhoneNumber())
                )
                activity.startActivity(intent)
                // Finishing the calling activity removes it from the back stack, so the user
                // cannot go back past the forced-update screen.
                activity.finish()
            }
        }
    }

    /**
     * Clears the accepted consents and the landing screen preferences.
     */
    override fun clearTerms() {
        contractDeps.consentAcceptanceRepository.clearConsents()
        engineDeps.landingScreenPrefs.clear()
    }

    override fun login(activity: Activity, requestCode: Int,
                       isRepresentativeLogin: Boolean) {
        // State is set synchronously, before the coroutine starts, so observers see InProgress
        // even while the reset and the activity start are still pending.
        _authState.value = HealthEngineAuthState.InProgress
        scope.launch {
            // reset data from an old session before starting a new login.
            resetInternally(isRepresentativeLogin)
            activity.startActivityForResult(
                navigation = AppResultActivityNav(null),
                requestCode = requestCode
            )
        }
    }

    /**
     * To start reAuth correctly we need three things:
     * - Acquire the uiTransactionMutex to make sure current transaction is done
     * - Set the authState to InProgress
     * - Make sure the login timestamp didn't change, otherwise the session was already
     * reauthenticated from another source.
     */
    override suspend fun reAuth() {
        Lumber.d("Started reauth")
        val startTimestamp = contractDeps.authService.utcTimestampInMillisOfLastLogin
        Lumber.d("Acquiring reAuth lock")
        contractDeps.uiTransactionMutex.withLock {
            Lumber.d("Acquired reAuth lock")
            // Make sure login through another source hasn't occurred yet
            val currentTimestamp = contractDeps.authService.utcTimestampInMillisOfLastLogin
            // Example: if another path logged in after startTimestamp was read but before the
            // mutex was acquired, the timestamps differ and authState is left untouched.
            if (startTimestamp != currentTimestamp) {
                Lumber.d("Skipping reAuth, logintimestamp changed")
                return@withLock
            }
            _authState.value = HealthEngineAuthState.InProgress
            Lumber.d("Starting reAuth process")
            // The login flow is started while the mutex is still held; the lock is released only
            // when this block returns.
            startIntentForResult(LoginFlowActivityNav(displayOnBoarding = false, isReAuth = true))
        }
        Lumber.d("reAuth lock released")
    }

    override fun onEngineLogoutRequest(result: Int) {
        // Already logged out (e.g. the module's signed-out state at start-up): there is no session to leave.
        if (_authState.value == HealthEngineAuthState.LoggedOut) return
        logoutEngine()
        // The flag is set before navigating. If navigateUpTo returns false, the result activity is
        // started fresh with the same result code.
        setNavigateUpToInProgress(true)
        if (!engineDeps.activityNavigator.navigateUpTo(AppResultActivityNav(result))) {
            engineDeps.activityNavigator.startActivity(AppResultActivityNav(result))
        }
    }

    override fun onFullAppLogoutRequest() {
        // Local logout comes first. logoutEngine's guard means repeated calls reset only once, but
        // the remote authService.logout is launched on every call.
        logoutEngine()
        scope.launch {
            contractDeps.authService.logout()
        }
    }

    override fun logoutEngine() {
        // This guard makes the method idempotent: while LoggedOut, no further reset is launched.
        if(_authState.value == HealthEngineAuthState.LoggedOut){
            return
        }
        _authState.value = HealthEngineAuthState.LoggedOut
        scope.launch {
            reset()
        }
    }

    override fun showMainTabActivityIn(activity: AppCompatActivity, tabName: String) {
        // Only a LoggedIn state opens the main screen at tabName. Any other state, including
        // InProgress, resets and returns to the launcher.
        if (authState.value is HealthEngineAuthState.LoggedIn) {
            engineDeps.activityNavigator.startActivity(
                IntentNav.withConfig(
                    contractDeps.healthEngine.config.healthContractNavigators.mainNavigator()
                        .getMainActivityNav(tabName)
                ) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        } else {
            scope.launch {
                reset()
                HealthEngine.startLauncherActivity(activity)
            }
        }
    }

    override suspend fun reset() {
        resetInternally(isRepresentativeLogin = false)
    }

    /**
     * Order of steps: the optional reset handler (skipped when null), the module reset, background
     * file cleanup, then the representative flag. The flag is set to the new login's value rather
     * than cleared, before the represented person's fields are blanked and a fresh UserConfig
     * replaces the old one.
     */
    private suspend fun resetInternally(isRepresentativeLogin: Boolean) {
        contractDeps.resetHandler?.reset()
        embeddedModule.reset()

        fileCleaner.cleanFilesInBackground()

        val repLoginRepo = contractDeps.representativeLoginRepository
        repLoginRepo.isRepresentativeLogin.set(isRepresentativeLogin)

        // Short pause before clearing the represented person's data
        delay(50)

        repLoginRepo.representedKvnr.set("")
        repLoginRepo.representedName.set("")
        repLoginRepo.representedAccessGatewayFqdn.set("")
        contractDeps.userConfig = UserConfig()
    }

    override suspend fun deleteAccount() {
        // reset runs first, then the consents and landing preferences are cleared, the module is
        // told of the deletion, and the foreground file cleanup follows the background one started
        // by reset.
        reset()
        clearTerms()
        embeddedModule.onAccountDeleted()
        fileCleaner.cleanFiles()
    }

    override fun displayConsentBottomSheet(
        navigator: Navigator,
        consentType: ConsentType,
        isCloseable: Boolean
    ) {
        navigator.push(CommonConsentBottomSheetNav(consentType, isCloseable))
    }

    @Throws(InterruptedException::class)
    override fun handleNotification(data: Map<String, String>): Abortable {
        // With no deeplink from the module, Continue is returned and the notification proceeds
        // normally. Every other path returns Abort.
        val deeplink = embeddedModule.handleNotification(data) ?: return Continue
        deeplinkUri = deeplink
        if (authState.value is HealthEngineAuthState.LoggedIn) {
            // Pass deeplink to app
            engineDeps.activityNavigator.startActivity(
                IntentNav.withConfig(
                    contractDeps.healthEngine.config.healthContractNavigators.mainNavigator()
                        .getMainActivityNav()
                ) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        } else {
            // The user isn't logged in, so we need to abort to skip notification panel and
            // trigger a login instead
            val currentActivity = androidDeps.currentActivityOrNull() ?: return Abort
            login(activity = currentActivity, requestCode = HealthEngine.DEFAULT_REQUEST_CODE, isRepresentativeLogin = false)
        }

        // Abort since we should never show the notification panel if we have a deeplink
        return Abort
    }

    fun onModulesLoginFinished(skipNavigation: Boolean) {
        // Sets LoggedIn unconditionally. With skipNavigation true, opening any screen is left to
        // the caller.
        _authState.value = HealthEngineAuthState.LoggedIn

        if (skipNavigation) return

        engineDeps.activityNavigator.startActivity(
            IntentNav.withConfig(contractDeps.navigators.mainNavigator().getMainActivityNav(null)) {
                // FLAG_ACTIVITY_FORWARD_RESULT passes the caller's result target on to the main
                // activity.
                flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            }
        )
    }

    /**
     * Starts LoggedOut, so onEngineLogoutRequest and logoutEngine do nothing until login or reAuth
     * changes the state.
     */
    private val _authState = MutableStateFlow<HealthEngineAuthState>(HealthEngineAuthState.LoggedOut)
    override val authState: StateFlow<HealthEngineAuthState> = _authState

    /**
     * Null parts are dropped before joining. For example, app "3.1" with module "2.0" gives
     * "3.1-2.0", and a null module version gives "3.1".
     */
    override val version: String
        get() = listOfNotNull(
            appVersion,
            embeddedModule.version
        ).joinToString("-")

    companion object {
        // Throws if HealthEngine.instance is null or is a different HealthEngine implementation,
        // since the as? cast then yields null.
        val instance: IBMHealthEngine
            get() = HealthEngine.instance as? IBMHealthEngine
                ?: throw IllegalStateException("IBMHealthEngine not initialized")
    }
}
