/*
 * Receives Firebase Cloud Messaging callbacks and passes them to shared objects from
 * externalActionDeps: each new token is stored in the push notification manager, and each received
 * message is either displayed or routed as an external action.
 */
package com.ibm.health.external.actions.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ibm.health.external.actions.ExternalAction
import com.ibm.health.external.actions.di.externalActionDeps

class IBMHealthMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        externalActionDeps.pushNotificationManager.setPushNotificationToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Messages with a notification payload are shown, using the default channel when none is
        // named; data-only messages go to the coordinator as a SilentNotification.
        if (message.notification != null) {
            externalActionDeps.pushNotificationManager.showNotification(
                title = message.notification?.title,
                message = message.notification?.body,
                data = message.data,
                channelId = message.notification?.channelId ?: PushNotificationManager.NOTIFICATION_CHANEL_ID
            )
        } else {
            externalActionDeps.externalActionCoordinator.handleExternalAction(
                externalAction = ExternalAction.SilentNotification(message)
            )
        }
    }
}
