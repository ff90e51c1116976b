/*
 * Builds broadcast PendingIntents for notifications. Each intent carries the ActionCodes action
 * and, once a receiver class has been persisted in NotificationPreferences, names that class
 * explicitly. The create intent carries the item as a bundle extra and uses the item's pushId as
 * its request code, while the delete intent has no extras and uses the given id.
 */
package com.ibm.ega.notification.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.ibm.ega.notification.model.item.NotificationItem

class NotificationIntentProvider(
    private val context: Context,
    private val notificationPreferences: NotificationPreferences
) {
    @Suppress("UNUSED")
    fun provideCreateIntent(notificationItem: NotificationItem): PendingIntent {
        val notificationIntent = Intent(ActionCodes.ACTION_NOTIFICATION).apply {
            putExtra("com.ibm.ega.Notification", notificationItem.toBundle())
            notificationPreferences.receiverClassCanonicalName?.let {
                setClassName(context, it)
            }
        }

        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same pushId and replaces
        // its extras, so scheduling one item twice yields a single intent.
        return PendingIntent.getBroadcast(
            context,
            notificationItem.pushId,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    fun provideDeleteIntent(notificationId: Int): PendingIntent {
        val notificationIntent = Intent(ActionCodes.ACTION_NOTIFICATION).apply {
            notificationPreferences.receiverClassCanonicalName?.let {
                setClassName(context, it)
            }
        }

        // FLAG_CANCEL_CURRENT cancels any matching PendingIntent first. Android ignores extras
        // when it matches intents, so an id equal to a create intent's pushId cancels that create
        // intent.
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
