package com.ibm.health.contract.components

import com.ibm.health.common.navigation.android.IntentDestination
import com.ibm.health.contract.EmbeddedModule

/**
 * Entry built by an embedded module.
 * It is the base entry of the notification center
 */
interface NotificationCenterEntry {
    /**
     * Provides a String which explains what belongs to the notification.
     */
    val title: String

    /**
     * Provides a String to detail the affected content
     * E.g. for IN-EGA this could be the identifier(identifier value) of a vaccination.
     */
    val subTitle: String

    /**
     * Provides the timestamp of an entry
     */
    val date: Long

    /**
     * Returns a flag which indicates if the notification has been read
     */
    val isRead: Boolean

    /**
     * Provides a String which represents an identifier for this specific notification.
     * So each notification only exists once and this is identified by this String.
     * This String could be equals to the identifier(identifier value) of a health data entry for example.
     */
    val identifier: String

    /**
     * Provides the EmbeddedModule that is the owner of this notification
     */
    val module: EmbeddedModule

    /**
     * Provides the drawable used by this Entry
     */
    val drawable: Int

    /**
     * Provides the tabs to navigate to
     */
    val navigateToTabName: String?

    /**
     * Provides the activity to open when navigating
     */
    val navigateToActivity: IntentDestination?

    /**
     * Returns if this notification has a navigation target
     */
    val hasNavigationTarget: Boolean
        get() {
            // We consider the tab name the preferred navigation, activity is the fallback option
            // If at least either one is NOT null or empty we do have a navigation target
            return !navigateToTabName.isNullOrBlank() || navigateToActivity != null
        }
}
