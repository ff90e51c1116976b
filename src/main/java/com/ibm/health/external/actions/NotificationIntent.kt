package com.ibm.health.external.actions

import android.content.Context
import android.content.Intent
import com.ibm.health.external.actions.di.externalActionDeps
import com.ibm.health.external.actions.notification.PushNotificationManager

/**
 * Intent opened by a tapped notification: the registered receiver activity, else the app's
 * launcher, with the message data under [PushNotificationManager.NOTIFICATION_DATA_EXTRA_KEY].
 */
fun notificationIntentWithData(context: Context, data: Map<String, String>): Intent {
    val intent = externalActionDeps.pushNotificationManager.notificationReceiverActivityClass
        ?.let { Intent(context, it) }
        ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: Intent()
    return intent.putExtra(PushNotificationManager.NOTIFICATION_DATA_EXTRA_KEY, HashMap(data))
}
