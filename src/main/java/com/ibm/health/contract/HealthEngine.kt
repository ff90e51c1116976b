package com.ibm.health.contract

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.provider.ModuleDataProvider
import com.ibm.health.contract.receiver.ModuleDataReceiver
import com.ibm.health.ui.util.startLauncherActivity
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow

/**
 * Engine contract. A single instance is registered through the companion and looked up globally
 * from there.
 */
interface HealthEngine {

    val authState: StateFlow<HealthEngineAuthState>

    val domainAllowList: Set<String>

    var deeplinkUri: Uri?

    val version: String

    val config: HealthEngineConfig

    val isDataImportAllowed: Single<Boolean>

    fun configure()

    suspend fun reset()

    suspend fun deleteAccount()

    suspend fun reAuth()

    fun logoutEngine()

    fun clearTerms()

    fun onFullAppLogoutRequest()

    /**
     * @param result the result of the previous activity. Use resultCode from an onActivityResult
     *   or -1 if engine was not stared by call of startActivityForResult
     */
    fun onEngineLogoutRequest(result: Int = -1)

    var egaModuleDataReceiver: ModuleDataReceiver?

    var epaModuleDataReceiver: ModuleDataReceiver?

    var egaModuleDataProvider: ModuleDataProvider?

    var epaModuleDataProvider: ModuleDataProvider?

    /**
     * Horrible hack! contract/engine MUST NOT know about eGA/ePA!
     */
    @Deprecated("Horrible hack! contract/engine MUST NOT know about eGA/ePA! See TerminationModule for clean solution.")
    val hasEga: Boolean
        get() = egaModuleDataProvider != null

    /**
     * Horrible hack! contract/engine MUST NOT know about eGA/ePA!
     */
    @Deprecated("Horrible hack! contract/engine MUST NOT know about eGA/ePA! See TerminationModule for clean solution.")
    val hasEpa: Boolean
        get() = epaModuleDataProvider != null

    /**
     * Horrible hack! contract/engine MUST NOT know about eGA/ePA!
     */
    @Deprecated("Horrible hack! contract/engine MUST NOT know about eGA/ePA! See TerminationModule for clean solution.")
    val ePAeGAModulesArePresent: Boolean
        get() = hasEga && hasEpa

    @Throws(InterruptedException::class)
    fun handleNotification(data: Map<String, String>): Abortable

    /**
     * Display bottom sheet for the consent type of an entrypoint
     */
    fun displayConsentBottomSheet(
        navigator: Navigator,
        consentType: ConsentType,
        isCloseable: Boolean = true
    )

    /**
     * requestCode defaults to DEFAULT_REQUEST_CODE, so callers that need to tell results apart
     * must pass their own code.
     */
    fun login(activity: Activity, requestCode: Int = DEFAULT_REQUEST_CODE, isRepresentativeLogin: Boolean = false)

    fun prepareModules(activity: AppCompatActivity)

    /**
     * Launch the [MainTabActivity] with passing the name of the active tab as intend extras.
     *
     * @param activity Calling activity
     */
    fun showMainTabActivityIn(activity: AppCompatActivity, tabName: String)

    class HealthEngineNotInitializedException : IllegalStateException("HealthEngine not initialized")

    companion object {
        // Request code that login uses when the caller passes none.
        const val DEFAULT_REQUEST_CODE = 6534

        // Stays null until an engine is registered through instance.
        private var engine: HealthEngine? = null

        // Reading throws HealthEngineNotInitializedException while no engine is registered. Code
        // that may run before setup should go through a null-tolerant path instead. Setting
        // replaces any engine registered before.
        var instance: HealthEngine
            get() = engine ?: throw HealthEngineNotInitializedException()
            set(value) {
                engine = value
            }

        fun startLauncherActivity(activity: AppCompatActivity) {
            activity.startLauncherActivity()
        }

        // With no registered engine this opens the launcher activity instead of throwing.
        fun showMainTabActivityIn(activity: AppCompatActivity, tabName: String) {
            engine?.showMainTabActivityIn(activity, tabName)
                ?: startLauncherActivity(activity)
        }
    }
}
