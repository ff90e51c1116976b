package com.ibm.health.ega.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.service.NotificationIntentProvider
import com.ibm.ega.notification.service.NotificationPreferences
import com.ibm.health.ega.ui.notification.usecase.SnoozeNotificationUseCase

/**
 * Receives the snooze action of a shown notification and shows it again later as a one-off.
 */
class EgaNotificationSnoozeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The key matches the extra EgaNotificationReceiver puts into the snooze intent.
        val item = intent?.getSerializableExtra("com.ibm.ega.Notification") as? NotificationItem
        if (item != null && context != null) {
            SnoozeNotificationUseCase().execute(
                context,
                item,
                NotificationIntentProvider(context, NotificationPreferences(context))
            )
        }
    }
}
