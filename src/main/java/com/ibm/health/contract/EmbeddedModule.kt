package com.ibm.health.contract

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.elvitro.reactivestate.StateFlowStore
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.contract.features.FeaturePromotionSource
import com.ibm.health.contract.features.SectionPromotionSource
import com.ibm.health.contract.notificationcenter.NotificationCenterResult
import com.ibm.health.ui.HuiLoadingNotification

import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for an embedded module. Members with bodies have defaults; the rest must be
 * implemented, including the open source and consent history members it inherits.
 */
interface EmbeddedModule: OpenSourceModule, ConsentHistoryListModule {
    val supportsRepresentatives: Boolean

    /**
     * Returns the entries of the given submenu (entry with children based on [EmbeddedTabEntry.children])
     */
    val tabEntries: List<EmbeddedTabEntry>

    /**
     * Returns the entries of the services screen (similar to a submenu based on [EmbeddedTabEntry.children])
     */
    val serviceEntries: List<EmbeddedServiceEntry>

    /**
     * Returns the entries of the settings screen (these are all external handlers that are open and add further settings)
     */
    val settingEntries: List<EmbeddedSettingEntry>

    /**
     * Returns a list of [FeaturePromotionSource]s that describe the features in this module of which one will be promoted
     * in the UI.
     */
    val promotedFeatures: StateFlow<List<FeaturePromotionSource>>

    /**
     * Returns a list of [SectionPromotionSource]s that describe the sections in this module of which one will be promoted
     * in the UI.
     */
    val promotedSections: StateFlow<List<SectionPromotionSource>>

    /**
     * Returns an object to interact work with the notifications from notification center.
     */
    val notificationCenterConfig: NotificationCenterConfig

    /**
     * Determines if all domains are allowed or if this only allows a list of domains
     */
    val domainAllowList: Set<String>
        get() = emptySet()

    /**
     * Called by some embedded frameworks to initialize itself.
     */
    fun init() {
        // Do nothing by default
    }

    /**
     * Called when the resume task for the embedded module is executed.
     * By default this method will do nothing.
     *
     * For example this is useful to update the embedded module with information it does not have access to via the
     * core data contract at startup.
     */
    fun onMainActivityResumed(activity: HealthEngineActivity) {
        // Do nothing by default
    }

    /**
     * Called when the [HealthEngineActivity] is created.
     * By default this method will do nothing.
     *
     * For Example this is useful to inject additional task into the [HealthEngineActivity].
     */
    fun onMainActivityCreated(activity: HealthEngineActivity) {
        // Do nothing by default
    }

    /**
     * Returns a uri that the embedded module can send to the app to open a certain screen within the app.
     * The activity needing to be opened has to have the matching intent-filter added in the manifest.
     *
     * @return the uri that should be sent to the app in order to navigate to the target screen.
     */
    @Throws(InterruptedException::class)
    fun handleNotification(data: Map<String, String>): Uri? {
        // By default no notification is handled, so callers get a null uri and nothing opens. The
        // method is declared to throw InterruptedException, so Java callers must handle it even
        // though this default never throws.
        return null
    }

    /**
     * Returns the version number of this embedded in the format `vX` or `vX.Y` or `vX.Y.Z`.
     *
     * For example for an embedded of type `eudi` the result would look something like `0.20.1`.
     *
     * Can be `null` if no version is set.
     */
    val version: String?
        get() = null

    /**
     * Required, unlike the lifecycle hooks above; it gets both the loading notification and the
     * hosting activity.
     */
    fun subscribeOnProgress(huiLoadingNotification: HuiLoadingNotification, activity: FragmentActivity)

    /**
     * Delete the treatment information in open source. Should be called when the user request to delete their account.
     */
    suspend fun onAccountDeleted()

    /**
     * Reset or clear open source module-information. For instance during logging-out or on timeout.
     */
    suspend fun reset()

    /**
     * Is called when the corresponding result of a startActivityForResult is returned.
     */
    fun onActivityResult(activity: HealthEngineActivity, requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Returns the flow used to execute the log in and managing the started log in.
     */
    fun getLoginFlow(navigator: Navigator, stateFlowStore: StateFlowStore): LoginScreenFlow

    /**
     * Groups notification center behaviour. unreadCount may be -1, meaning unsupported, so callers
     * must treat that value as a flag and not as a count.
     */
    interface NotificationCenterConfig {

        /**
         * Initializes the notifications
         * (this is called once we are logged in and the verbatim consent has been accepted)
         */
        suspend fun initializeNotifications()

        /**
         * Returns the unread count for the specified days if possible.
         * -1 means unsupported
         */
        val unreadCount: StateFlow<Int>

        /**
         * Suspends, so it must be called from a coroutine; it returns a NotificationCenterResult
         * rather than a plain list of entries.
         */
        suspend fun notificationCenterEntries(): NotificationCenterResult
        /**
         * This method is called when the user marked notifications as read in the notification center.
         */
        suspend fun onMarkAsReadAction(entries: List<NotificationCenterEntry>)
    }
}
