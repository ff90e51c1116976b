package com.ibm.health.ega.ui.config

import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.home.settings.TimelineSettingsEntry
import com.ibm.health.ega.ui.notification.EgaNotificationReceiver
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter

/**
 * SDK users should register a delegate here, in order to configure the behaviour of the SDK UI.
 */
object DelegateRegistry {
    /**
     * Read from egaDeps on every access and not cached, so it always reflects the current config.
     */
    val delegate: Delegate
        get() = egaDeps.config.delegate
    /**
     * Stays null until initialiseHomeScreenDelegate is called, so callers must handle a missing
     * delegate.
     */
    var homeScreenDelegate: HomeScreenDelegate? = null
        private set

    /**
     * A delegate to configure the behaviour of optional and/or customizable app features.
     */
    interface Delegate {
        /**
         * Allow application to decide when a camera feature should be launched from within the SDK
         *
         * @return whether or not camera feature can be launched from within the SDK
         */
        fun shouldAllowTakePicturesFromWithinApp(): Boolean = true

        /**
         * Allow application to decide when data requests can be displayed
         *
         * @return whether or not data request feature is available in the SDK
         */
        fun shouldAllowDataRequest(): Boolean = true

        /**
         * Provide the class which will be used to receive ega data update push notifications.
         *
         * @return the broadcast receiver class for notifications
         */
        fun provideNotificationBroadcastReceiver(): Class<*> = EgaNotificationReceiver::class.java

        /**
         * Provide the Activity class to be used to host fragments when handling push notification events.
         *
         * @return the activity host class for notifications.
         */
        fun provideNotificationHostActivity(): Class<*>

        /**
         * Provide the Activity class to be used wherever EGA might be shown in response to deeplinking. For simple apps,
         * this would typically be the same as the notification host activity class. For more complex integrations, there
         * may be other (possibly non-EGA related) activities to be shown in response to deep links and those may not
         * match the host activity used for notifications.
         *
         * @return the activity host class for deep links
         */
        fun provideDeeplinkHostActivity(): Class<*> {
            // Defaults to the notification host, so implementers only override this when deep
            // links need a different activity.
            return provideNotificationHostActivity()
        }

        /**
         * Provide a list of configuration items for timeline settings that should NOT be offered to the user - for example,
         * if you already switch to a predetermined theme and would like to keep it this way.
         *
         * @return the list of settings items that should not be shown to the user in the preferences menu
         */
        fun excludedSettingsItems(): List<TimelineSettingsEntry> {
            // Empty by default, so every settings entry is offered to the user.
            return listOf()
        }

        /**
         * Provide list of oauth client custom configs which is used to select one to be used for identity setup.
         * The result is being used to determine if user has a selection between multiple identity providers.
         * This would normally be needed only if there are multiple keycloak providers in a given environment.
         * The return list will contain by default the selected client config, if this is overriden. It needs to be
         * added to the list, or an empty list needs to be returned for the selection not to be possible
         *
         * @return the oauth client custom configs of available keycloak accounts
         */
        fun provideOAuthClientConfigurations(): List<EgaOAuthClientConfig> {
            // Reads egaConfigProvider at call time and returns just the configured client, so by
            // default the list has exactly one entry.
            return listOf(egaDeps.egaConfigProvider.config.egaOAuthClientConfig)
        }

        fun provideTimelineFilterOptions(): List<TimelineFilter> {
            // No filter options are provided unless an implementer overrides this.
            return emptyList()
        }
    }

    /**
     * A Home Screen Delegate to configure the homescreen look and feel.
     */
    abstract class HomeScreenDelegate {
        abstract fun provideHomeScreenConfiguration(): HomeScreenConfiguration
    }

    /**
     * Initialize the global home screen delegate.
     *
     * @param [homeScreenDelegate] is the delegate. See [HomeScreenDelegate]
     */
    fun initialiseHomeScreenDelegate(homeScreenDelegate: HomeScreenDelegate) {
        // Replaces any earlier delegate; the last call wins.
        this.homeScreenDelegate = homeScreenDelegate
    }
}
