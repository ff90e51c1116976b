package com.ibm.health.engine.notificationcenter

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.navigation.android.IntentDestination

/**
 * Events of [NotificationCenterViewModel]: open the target of a tapped notification.
 */
interface NotificationCenterView : BaseEvents {
    fun navigateToActivity(destination: IntentDestination)

    fun navigateToTab(tabName: String)
}
