/*
 * Posts system notifications for push messages and holds the current registration token. init
 * stores the activity class and fetches the token asynchronously into a StateFlow, which the
 * messaging service also updates when the token is refreshed. showNotification wraps the message
 * data in a PendingIntent, creates the default channel if it is used, and posts the notification.
 */
package com.ibm.health.external.actions.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.ibm.health.common.logging.Lumber
import com.ibm.health.external.actions.notificationIntentWithData
import com.ibm.ibmhealth_ui_common.R
import java.security.SecureRandom
import java.util.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PushNotificationManager(private val applicationContext: Context) {
    /**
     * Set only through init, so it stays null until init runs or when init is passed null.
     */
    var notificationReceiverActivityClass: Class<out Activity>? = null
        private set

    private val _pushNotificationToken: MutableStateFlow<String?> by lazy {
        MutableStateFlow(null)
    }

    val pushNotificationToken: StateFlow<String?> = _pushNotificationToken

    fun setPushNotificationToken(token: String) {
        _pushNotificationToken.value = token
    }

    fun init(notificationReceiverActivityClass: Class<out Activity>?) {
        this.notificationReceiverActivityClass = notificationReceiverActivityClass

        // The fetch completes later on a callback; a failure is logged and leaves the previous
        // token value in place.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Lumber.e(null, task.exception)
                return@addOnCompleteListener
            }

            val token = task.result

            Lumber.d("Fetching FCM registration token")

            setPushNotificationToken(token)
        }
    }

    fun showNotification(title: String?, message: String?, data: Map<String, String>, channelId: String = NOTIFICATION_CHANEL_ID) {
        val intent = notificationIntentWithData(
            context = applicationContext,
            data = data
        )

        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the data extras of an earlier notification's intent.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            SecureRandom().nextInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = Notification.Builder(
            applicationContext,
            channelId
        )
            .setSmallIcon(com.ibm.health.external.actions.R.drawable.ega_notification_small_icon)
            .setColor(ContextCompat.getColor(applicationContext, R.color.ega_hui_notification))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(message)

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The default channel is created on demand, named after the app
        if (channelId == NOTIFICATION_CHANEL_ID) {
            // Recreating an existing channel adds no duplicate. Channel IDs other than the default
            // are never created here.
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANEL_ID,
                getApplicationName(),
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A random ID makes each message post a new notification instead of replacing an earlier
        // one.
        notificationManager.notify(
            Random().nextInt(),
            notificationBuilder.build()
        )
    }

    private fun getApplicationName(): String {
        val applicationInfo = applicationContext.applicationInfo
        val stringId = applicationInfo.labelRes
        // labelRes is 0 when the label is a plain string rather than a resource, so
        // nonLocalizedLabel is read instead.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else applicationContext.getString(
            stringId
        )
    }

    companion object {
        /**
         * Default channel ID, also used by the messaging service when a notification names no
         * channel.
         */
        const val NOTIFICATION_CHANEL_ID = "notification_channel"
        const val NOTIFICATION_DATA_EXTRA_KEY = "notification_data"
    }
}
