/*
 * Connects the embedded module's notification center contract to EGA use cases.
 * initializeNotifications runs the setup in a fixed order: notification init, routing tapped
 * pushes to the host activity, push registration on the module's scope, and last a permission
 * request. Entries, mark-as-read and the unread count are all delegated to use cases held by the
 * passed-in EgaModule.
 */
package com.ibm.health.ega.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.contract.notificationcenter.NotificationCenterResult
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.external.actions.di.externalActionDeps

import kotlinx.coroutines.flow.StateFlow

/**
 * Modul Configuration of the Notification Center.
 */
internal class EgaNotificationCenterConfig(private val egaModule: EgaModule) : EmbeddedModule.NotificationCenterConfig {

    override suspend fun initializeNotifications() {
        egaDeps.notification.initUseCase.execute()
        // Tapped pushes open the app's notification host.
        @Suppress("UNCHECKED_CAST")
        externalActionDeps.pushNotificationManager.init(DelegateRegistry.delegate.provideNotificationHostActivity() as Class<out Activity>)
        // Push handling is tied to egaModule.scope, so it keeps running after this call returns.
        egaDeps.notification.firebasePushUseCase.init(egaModule.scope)
        requestNotificationPermission()
    }

    /**
     * This is only needed on Android 13 Tiramisu or newer.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Without a current activity, the request is skipped silently and is not retried here.
            val currentActivity = ActivityNavigator().currentActivityOrNull ?: return
            if (ContextCompat.checkSelfPermission(currentActivity, POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                currentActivity.requestPermissions(arrayOf(POST_NOTIFICATIONS), 0)
            }
        }
    }

    override suspend fun notificationCenterEntries(): NotificationCenterResult =
        NotificationCenterResult(
            list = egaModule.egaNotificationListEntriesUseCase.execute(egaModule),
            isLimitedTo30Days = false
        )

    override suspend fun onMarkAsReadAction(entries: List<NotificationCenterEntry>) {
        egaModule.markAsReadUseCase.markAsRead(entries)
    }

    /**
     * The getter reads through on every access, so callers get the use case's live flow.
     */
    override val unreadCount: StateFlow<Int>
        get() = egaModule.egaNotificationUnreadCountUseCase.unreadCount
}
